/*
 * Defines square meters per meter as a metric unit. Its expression pairs SquareMeters with Meters,
 * the same object that SquareMeters itself squares.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup2PerM

/**
 * The exponents are not reduced: SquareMeters to 1 and Meters to -1 stay as two entries instead of
 * a single Meters to 1. The stored expression therefore keeps the area-over-length form.
 */
public object SquareMetersPerMeter : UnitDefinition(
    "autodesk.unit.unit:squareMetersPerMeter-1.0.0",
    "Square meters per meter",
    mapOf(
        "fr-fr" to "Mètres carrés par mètre",
        "de-de" to "Quadratmeter pro Meter",
        "pl-pl" to "Metry kwadratowe na metr",
        "es-es" to "Metros cuadrados por metro",
        "ru-ru" to "Квадратные метры на метр",
        "en-gb" to "Square meters per meter",
        "ja-jp" to "平方メートル/メートル",
        "zh-cn" to "平方米/米",
        "cs-cz" to "Čtvereční metry na metr",
        "zh-tw" to "平方公尺/公尺",
        "ko-kr" to "미터당 제곱 미터",
        "pt-br" to "Metros quadrados por metro",
        "it-it" to "Metri quadri per metro",
        "en-us" to "Square meters per meter"
    ),
    UnitSystem.Metric,
    setOf(
        MSup2PerM,
    ),
    expression = mapOf(
        SquareMeters to 1,
        Meters to -1
    )
)
