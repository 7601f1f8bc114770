package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/** The [SymbolDefinition] for 'autodesk.unit.symbol:paPerM-1.0.1'. */
object PaPerM : SymbolDefinition(
    id = "autodesk.unit.symbol:paPerM-1.0.1",
    compatibleUnit = "autodesk.unit.unit:pascalsPerMeter-1.0.1",
    defaultLabel = "Pa/m",
    displayLabels = mapOf(
        "fr-fr" to "Pa/m",
        "de-de" to "Pa/m",
        "pl-pl" to "Pa/m",
        "es-es" to "Pa/m",
        "ru-ru" to "Па/м",
        "en-gb" to "Pa/m",
        "ja-jp" to "Pa/m",
        "zh-cn" to "Pa/m",
        "cs-cz" to "Pa/m",
        "zh-tw" to "Pa/m",
        "ko-kr" to "Pa/m",
        "pt-br" to "Pa/m",
        "it-it" to "Pa/m",
        "en-us" to "Pa/m",
    ),
    location = SymbolPlacement.Suffix,
    showSpace = true
)
