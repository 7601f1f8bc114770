/*
 * Declares watts per square foot as an imperial unit definition with an identifier, an English
 * name, fourteen locale-tagged display names and one symbol object.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.WPerFtSup2

/**
 * The base divides Watts by the SquareFeet unit itself rather than by Feet squared, so 100 W over
 * 4 ft² gives 25 W/ft². Unlike the metric power-per-area definitions beside it, it is tagged
 * UnitSystem.Imperial.
 */
object WattsPerSquareFoot : UnitDefinition(
    unitId = "autodesk.unit.unit:wattsPerSquareFoot-1.0.0",
    name = "Watts per square foot",
    localizedName = mapOf(
        "fr-fr" to "Watts par pied carré",
        "de-de" to "Watt pro Quadratfuß",
        "pl-pl" to "Waty na stopę kwadratową",
        "es-es" to "Vatios por pie cuadrado",
        "ru-ru" to "Ватты на квадратный фут",
        "en-gb" to "Watts per square foot",
        "ja-jp" to "ワット/平方フィート",
        "zh-cn" to "瓦/平方英尺",
        "cs-cz" to "Watty na čtvereční stopu",
        "zh-tw" to "瓦/平方英尺",
        "ko-kr" to "제곱 피트당 와트",
        "pt-br" to "Watts por pé quadrado",
        "it-it" to "Watt per piede quadro",
        "en-us" to "Watts per square foot",
    ),
    system = UnitSystem.Imperial,
    units = setOf(WPerFtSup2),
    base = mapOf(Watts to 1, SquareFeet to -1),
)
