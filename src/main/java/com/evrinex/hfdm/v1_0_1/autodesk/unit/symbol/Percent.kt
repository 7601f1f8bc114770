package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/** The [SymbolDefinition] for 'autodesk.unit.symbol:percent-1.0.1'. */
object Percent : SymbolDefinition(
    id = "autodesk.unit.symbol:percent-1.0.1",
    compatibleUnit = "autodesk.unit.unit:percentage-1.0.1",
    defaultLabel = "%",
    displayLabels = mapOf(
        "fr-fr" to "%",
        "de-de" to "%",
        "pl-pl" to "%",
        "es-es" to "%",
        "ru-ru" to "%",
        "en-gb" to "%",
        "ja-jp" to "%",
        "zh-cn" to "%",
        "cs-cz" to "%",
        "zh-tw" to "%",
        "ko-kr" to "%",
        "pt-br" to "%",
        "it-it" to "%",
        "en-us" to "%",
    ),
    location = SymbolPlacement.Suffix,
    showSpace = false
)
