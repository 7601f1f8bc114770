/*
 * Declares a singleton imperial unit for power per area, composed from watts and square feet and
 * shown with one symbol.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.WPerFtSup2

/**
 * SquareFeet at exponent -1 places area in the denominator, giving W·ft⁻²; the displayName map
 * carries fourteen locale tags, and en-gb and en-us share the same text.
 */
internal object WattsPerSquareFoot : UnitDefinition(
    typeID = "autodesk.unit.unit:wattsPerSquareFoot-1.0.1",
    name = "Watts per square foot",
    displayName = mapOf(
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
    representation = setOf(WPerFtSup2),
    scales = mapOf(Watts to 1, SquareFeet to -1),
)
