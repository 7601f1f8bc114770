/*
 * Defines square meters per second as a metric unit built from an area unit and the Seconds
 * object.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup2PerS

/**
 * The numerator is the SquareMeters object from the v1_0_1 package, named by its full path, while
 * Seconds resolves in this v1_0_0 package. That v1_0_1 object is a distinct object from this
 * package's SquareMeters, and changes to it reach this expression.
 */
public object SquareMetersPerSecond : UnitDefinition(
    "autodesk.unit.unit:squareMetersPerSecond-1.0.0",
    "Square meters per second",
    mapOf(
        "fr-fr" to "Mètres carrés par seconde",
        "de-de" to "Quadratmeter pro Sekunde",
        "pl-pl" to "Metry kwadratowe na sekundę",
        "es-es" to "Metros cuadrados por segundo",
        "ru-ru" to "Квадратные метры в секунду",
        "en-gb" to "Square meters per second",
        "ja-jp" to "平方メートル/秒",
        "zh-cn" to "平方米/秒",
        "cs-cz" to "Čtvereční metry za sekundu",
        "zh-tw" to "平方公尺/秒",
        "ko-kr" to "초당 제곱 미터",
        "pt-br" to "Metros quadrados por segundo",
        "it-it" to "Metri quadri al secondo",
        "en-us" to "Square meters per second"
    ),
    UnitSystem.Metric,
    setOf(
        MSup2PerS,
    ),
    expression = mapOf(
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMeters to 1,
        Seconds to -1
    )
)
