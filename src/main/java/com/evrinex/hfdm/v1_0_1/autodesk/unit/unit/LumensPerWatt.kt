/*
 * Defines lumens per watt, a metric efficacy unit made from the Lumens object in this package and
 * Watts.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LmPerW

/**
 * Components give (lm)^1 · (W)^-1, so a lamp giving 800 lm while drawing 10 W rates 80 here. Since
 * Lumens is itself cd·sr, this unit nests two levels of components.
 */
object LumensPerWatt : UnitDefinition(
    key = "autodesk.unit.unit:lumensPerWatt-1.0.1",
    label = "Lumens per watt",
    localization = mapOf(
        "fr-fr" to "Lumens par watt",
        "de-de" to "Lumen pro Watt",
        "pl-pl" to "Lumeny na wat",
        "es-es" to "Lúmenes por vatio",
        "ru-ru" to "Люмены на ватт",
        "en-gb" to "Lumens per watt",
        "ja-jp" to "ルーメン/ワット",
        "zh-cn" to "流明/瓦",
        "cs-cz" to "Lumeny na watt",
        "zh-tw" to "流明/瓦",
        "ko-kr" to "와트당 루멘",
        "pt-br" to "Lúmens por watt",
        "it-it" to "Lumen per watt",
        "en-us" to "Lumens per watt"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(LmPerW),
    components = mapOf(
        Lumens to 1,
        Watts to -1
    )
)
