/*
 * Describes the square meter as one singleton UnitDefinition: a qualified name, per-locale display
 * names, the metric system, two symbols and an exponent map that squares the meter.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MCaret2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MSup2

/**
 * Meters is taken from the 1.0.0 package; setOf keeps both symbols in the order written and would
 * collapse a repeated one.
 */
object SquareMeters: UnitDefinition(
    fullyQualifiedName = "autodesk.unit.unit:squareMeters-1.0.1",
    displayName = "Square meters",
    localization = mapOf(
        "fr-fr" to "Mètres carrés",
        "de-de" to "Quadratmeter",
        "pl-pl" to "Metry kwadratowe",
        "es-es" to "Metros cuadrados",
        "ru-ru" to "Квадратные метры",
        "en-gb" to "Square meters",
        "ja-jp" to "平方メートル",
        "zh-cn" to "平方米",
        "cs-cz" to "Čtverečné metry",
        "zh-tw" to "平方公尺",
        "ko-kr" to "제곱 미터",
        "pt-br" to "Metros quadrados",
        "it-it" to "Metri quadri",
        "en-us" to "Square meters",
    ),
    measurementSystem = UnitSystem.Metric,
    symbols = setOf(MSup2, MCaret2),
    baseUnits = mapOf(Meters to 2)
)
