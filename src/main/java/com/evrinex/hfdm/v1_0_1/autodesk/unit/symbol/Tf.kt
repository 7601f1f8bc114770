package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/** The [SymbolDefinition] for 'autodesk.unit.symbol:tf-1.0.1'. */
object Tf : SymbolDefinition(
    id = "autodesk.unit.symbol:tf-1.0.1",
    compatibleUnit = "autodesk.unit.unit:tonnesForce-1.0.1",
    defaultLabel = "Tf",
    displayLabels = mapOf(
        "fr-fr" to "Tf",
        "de-de" to "Tf",
        "pl-pl" to "Tf",
        "es-es" to "Tf",
        "ru-ru" to "тс",
        "en-gb" to "Tf",
        "ja-jp" to "Tf",
        "zh-cn" to "Tf",
        "cs-cz" to "Tf",
        "zh-tw" to "Tf",
        "ko-kr" to "Tf",
        "pt-br" to "Tf",
        "it-it" to "Tf",
        "en-us" to "Tf",
    ),
    location = SymbolPlacement.Suffix,
    showSpace = true
)
