/*
 * Declares thermal conductivity, watts per meter kelvin, as one metric unit definition with a
 * fixed identifier, an English name, display names keyed by lowercase locale tag and a single
 * symbol object.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.WPerMK

/**
 * The base map gives each referenced unit an integer power, here W¹·m⁻¹·K⁻¹. For example, 10 W
 * through 2 m across 5 K gives 10 / 2 / 5 = 1 W/(m·K).
 */
object WattsPerMeterKelvin : UnitDefinition(
    unitId = "autodesk.unit.unit:wattsPerMeterKelvin-1.0.0",
    name = "Watts per meter kelvin",
    localizedName = mapOf(
        "fr-fr" to "Watts par mètre-kelvin",
        "de-de" to "Watt pro Meter, Kelvin",
        "pl-pl" to "Waty na metr, kelwin",
        "es-es" to "Vatios por metro kelvin",
        "ru-ru" to "Ватты на метр на Кельвин",
        "en-gb" to "Watts per meter kelvin",
        "ja-jp" to "ワット/メートル ケルビン",
        "zh-cn" to "瓦/米开尔文",
        "cs-cz" to "Watty na metr-kelvin",
        "zh-tw" to "瓦/公尺開氏度",
        "ko-kr" to "미터 켈빈당 와트",
        "pt-br" to "Watts por metro vezes graus Kelvin",
        "it-it" to "Watt per metro Kelvin",
        "en-us" to "Watts per meter kelvin",
    ),
    system = UnitSystem.Metric,
    units = setOf(WPerMK),
    base = mapOf(Watts to 1, Meters to -1, KelvinInterval to -1),
)
