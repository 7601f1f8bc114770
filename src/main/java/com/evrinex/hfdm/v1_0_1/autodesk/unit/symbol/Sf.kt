package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/** The [SymbolDefinition] for 'autodesk.unit.symbol:sf-1.0.1'. */
object Sf : SymbolDefinition(
    id = "autodesk.unit.symbol:sf-1.0.1",
    compatibleUnit = "autodesk.unit.unit:squareFeet-1.0.1",
    defaultLabel = "SF",
    displayLabels = mapOf(
        "fr-fr" to "SF",
        "de-de" to "SF",
        "pl-pl" to "SF",
        "es-es" to "SF",
        "ru-ru" to "кв. фт",
        "en-gb" to "SF",
        "ja-jp" to "SF",
        "zh-cn" to "SF",
        "cs-cz" to "SF",
        "zh-tw" to "SF",
        "ko-kr" to "SF",
        "pt-br" to "SF",
        "it-it" to "SF",
        "en-us" to "SF",
    ),
    location = SymbolPlacement.Suffix,
    showSpace = true
)
