package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/** The [SymbolDefinition] for 'autodesk.unit.symbol:radPerS-1.0.1'. */
object RadPerS : SymbolDefinition(
    id = "autodesk.unit.symbol:radPerS-1.0.1",
    compatibleUnit = "autodesk.unit.unit:radiansPerSecond-1.0.1",
    defaultLabel = "rad/s",
    displayLabels = mapOf(
        "fr-fr" to "rad/s",
        "de-de" to "rad/s",
        "pl-pl" to "rad/s",
        "es-es" to "rad/s",
        "ru-ru" to "рад/с",
        "en-gb" to "rad/s",
        "ja-jp" to "rad/s",
        "zh-cn" to "rad/s",
        "cs-cz" to "rad/s",
        "zh-tw" to "rad/s",
        "ko-kr" to "rad/s",
        "pt-br" to "rad/s",
        "it-it" to "rad/s",
        "en-us" to "rad/s",
    ),
    location = SymbolPlacement.Suffix,
    showSpace = true
)
