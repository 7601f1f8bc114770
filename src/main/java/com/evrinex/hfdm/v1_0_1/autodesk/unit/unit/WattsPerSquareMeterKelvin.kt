/*
 * Declares a singleton metric unit for heat transfer coefficient, power per area per temperature
 * difference, built on another composite definition instead of on base units.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KelvinInterval
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.WPerMSup2K

/**
 * WattsPerSquareMeter at exponent 1 already stands for Watts¹·SquareMeters⁻¹, so adding
 * KelvinInterval at -1 yields W·m⁻²·K⁻¹; this depends on that object staying in the same package
 * and keeping its own scales.
 */
internal object WattsPerSquareMeterKelvin : UnitDefinition(
    typeID = "autodesk.unit.unit:wattsPerSquareMeterKelvin-1.0.1",
    name = "Watts per square meter kelvin",
    displayName = mapOf(
        "fr-fr" to "Watts par mètre carré-kelvin",
        "de-de" to "Watt pro Quadratmeter Kelvin",
        "pl-pl" to "Waty na metr kwadratowy, kelwin",
        "es-es" to "Vatios por metro cuadrado kelvin",
        "ru-ru" to "Ватты на квадратный метр на Кельвин",
        "en-gb" to "Watts per square meter kelvin",
        "ja-jp" to "ワット/平方メートル ケルビン",
        "zh-cn" to "瓦/平方米开尔文",
        "cs-cz" to "Watty na čtvereční metr-kelvin",
        "zh-tw" to "瓦/平方公尺開氏度",
        "ko-kr" to "제곱 미터 켈빈당 와트",
        "pt-br" to "Watts por metro quadrado Kelvin",
        "it-it" to "Watt per metro quadro kelvin",
        "en-us" to "Watts per square meter kelvin",
    ),
    system = UnitSystem.Metric,
    representation = setOf(WPerMSup2K),
    scales = mapOf(WattsPerSquareMeter to 1, KelvinInterval to -1),
)
