/*
 * Declares watts per square meter as a metric unit definition, which WattsPerSquareMeterKelvin in
 * this package also uses as its own base.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.WPerMSup2

/**
 * The base is Watts to the power 1 and SquareMeters to the power -1, so 100 W falling on 4 m²
 * gives 25 W/m². WattsPerSquareMeterKelvin reaches this map through its base, so any change to it
 * carries over there.
 */
object WattsPerSquareMeter : UnitDefinition(
    unitId = "autodesk.unit.unit:wattsPerSquareMeter-1.0.0",
    name = "Watts per square meter",
    localizedName = mapOf(
        "fr-fr" to "Watts par mètre carré",
        "de-de" to "Watt pro Quadratmeter",
        "pl-pl" to "Waty na metr kwadratowy",
        "es-es" to "Vatios por metro cuadrado",
        "ru-ru" to "Ватты на квадратный метр",
        "en-gb" to "Watts per square meter",
        "ja-jp" to "ワット/平方メートル",
        "zh-cn" to "瓦/平方米",
        "cs-cz" to "Watty na čtvereční metr",
        "zh-tw" to "瓦/平方公尺",
        "ko-kr" to "제곱 미터당 와트",
        "pt-br" to "Watts por metro quadrado",
        "it-it" to "Watt per metro quadro",
        "en-us" to "Watts per square meter",
    ),
    system = UnitSystem.Metric,
    units = setOf(WPerMSup2),
    base = mapOf(Watts to 1, SquareMeters to -1),
)
