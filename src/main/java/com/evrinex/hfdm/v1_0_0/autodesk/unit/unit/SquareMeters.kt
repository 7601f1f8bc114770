/*
 * Defines square meters as a metric unit that carries two symbol objects instead of one. Several
 * sibling definitions in this package use it as the area base in their exponent maps.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MCaret2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup2

/**
 * Meters to 2 states the area as a length raised to the second power, and it is the only entry
 * here.
 */
public object SquareMeters : UnitDefinition(
    "autodesk.unit.unit:squareMeters-1.0.0",
    "Square meters",
    mapOf(
        "fr-fr" to "Mètres carrés",
        "de-de" to "Quadratmeter",
        "pl-pl" to "Metry kwadratowe",
        "es-es" to "Metros cuadrados",
        "ru-ru" to "Квадратные метры",
        "en-gb" to "Square meters",
        "ja-jp" to "平方メートル",
        "zh-cn" to "平方米",
        "cs-cz" to "Čtvereční metry",
        "zh-tw" to "平方公尺",
        "ko-kr" to "제곱 미터",
        "pt-br" to "Metros quadrados",
        "it-it" to "Metri quadri",
        "en-us" to "Square meters"
    ),
    UnitSystem.Metric,
    setOf(
        MCaret2,
        MSup2
    ),
    expression = mapOf(
        Meters to 2
    )
)
