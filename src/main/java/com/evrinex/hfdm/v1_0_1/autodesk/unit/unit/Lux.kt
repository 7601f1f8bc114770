/*
 * Defines lux, a metric illuminance unit expressed as Lumens divided by SquareMeters rather than
 * through candelas directly.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Lx

/**
 * With Lumens at +1 and SquareMeters at -1, 500 lm falling on 2 m² reads as 250 lx.
 */
object Lux : UnitDefinition(
    key = "autodesk.unit.unit:lux-1.0.1",
    label = "Lux",
    localization = mapOf(
        "fr-fr" to "Lux",
        "de-de" to "Lux",
        "pl-pl" to "Luks",
        "es-es" to "Lux",
        "ru-ru" to "Люксы",
        "en-gb" to "Lux",
        "ja-jp" to "ルクス",
        "zh-cn" to "勒克斯",
        "cs-cz" to "Luxy",
        "zh-tw" to "勒克斯",
        "ko-kr" to "럭스",
        "pt-br" to "Lux",
        "it-it" to "Lux",
        "en-us" to "Lux"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(Lx),
    components = mapOf(
        Lumens to 1,
        SquareMeters to -1
    )
)
