package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/** The [SymbolDefinition] for 'autodesk.unit.symbol:stf-1.0.1'. */
object Stf : SymbolDefinition(
    id = "autodesk.unit.symbol:stf-1.0.1",
    compatibleUnit = "autodesk.unit.unit:usTonnesForce-1.0.1",
    defaultLabel = "STf",
    displayLabels = mapOf(
        "fr-fr" to "STf",
        "de-de" to "STf",
        "pl-pl" to "STf",
        "es-es" to "STf",
        "ru-ru" to "STf",
        "en-gb" to "STf",
        "ja-jp" to "STf",
        "zh-cn" to "STf",
        "cs-cz" to "STf",
        "zh-tw" to "STf",
        "ko-kr" to "STf",
        "pt-br" to "STf",
        "it-it" to "STf",
        "en-us" to "STf",
    ),
    location = SymbolPlacement.Suffix,
    showSpace = true
)
