/*
 * Declares watts per square meter kelvin as a metric unit definition whose base is another derived
 * unit rather than plain base units.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.WPerMSup2K

/**
 * W/m² to the power 1 times KelvinInterval to the power -1 expands to W·m⁻²·K⁻¹, so 50 W/m² across
 * a 10 K difference gives 50 / 10 = 5 W/(m²·K). Naming WattsPerSquareMeter in the constructor
 * arguments makes the JVM initialize that object before this one finishes.
 */
object WattsPerSquareMeterKelvin : UnitDefinition(
    unitId = "autodesk.unit.unit:wattsPerSquareMeterKelvin-1.0.0",
    name = "Watts per square meter kelvin",
    localizedName = mapOf(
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
    units = setOf(WPerMSup2K),
    base = mapOf(WattsPerSquareMeter to 1, KelvinInterval to -1),
)
