package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/** The [SymbolDefinition] for 'autodesk.unit.symbol:poise-1.0.1'. */
object Poise : SymbolDefinition(
    id = "autodesk.unit.symbol:poise-1.0.1",
    compatibleUnit = "autodesk.unit.unit:poises-1.0.1",
    defaultLabel = "P",
    displayLabels = mapOf(
        "fr-fr" to "P",
        "de-de" to "P",
        "pl-pl" to "P",
        "es-es" to "P",
        "ru-ru" to "П",
        "en-gb" to "P",
        "ja-jp" to "P",
        "zh-cn" to "P",
        "cs-cz" to "P",
        "zh-tw" to "P",
        "ko-kr" to "P",
        "pt-br" to "P",
        "it-it" to "P",
        "en-us" to "P",
    ),
    location = SymbolPlacement.Suffix,
    showSpace = true
)
