package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/** The [SymbolDefinition] for 'autodesk.unit.symbol:paDashS-1.0.1'. */
object PaDashS : SymbolDefinition(
    id = "autodesk.unit.symbol:paDashS-1.0.1",
    compatibleUnit = "autodesk.unit.unit:pascalSeconds-1.0.1",
    defaultLabel = "Pa-s",
    displayLabels = mapOf(
        "fr-fr" to "Pa-s",
        "de-de" to "Pa-s",
        "pl-pl" to "Pa-s",
        "es-es" to "Pa-s",
        "ru-ru" to "Па-с",
        "en-gb" to "Pa-s",
        "ja-jp" to "Pa-s",
        "zh-cn" to "Pa-s",
        "cs-cz" to "Pa-s",
        "zh-tw" to "Pa-s",
        "ko-kr" to "Pa-s",
        "pt-br" to "Pa-s",
        "it-it" to "Pa-s",
        "en-us" to "Pa-s",
    ),
    location = SymbolPlacement.Suffix,
    showSpace = true
)
