/*
 * Describes square meters per meter as a singleton UnitDefinition whose exponent map keeps the
 * area unit and the length unit as separate entries.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MSup2PerM

/**
 * With SquareMeters to 1 and Meters to -1, written as m²·m⁻¹, the map is not reduced to Meters to
 * 1. Meters comes from the 1.0.0 package, while SquareMeters is the same-package object.
 */
object SquareMetersPerMeter: UnitDefinition(
    fullyQualifiedName = "autodesk.unit.unit:squareMetersPerMeter-1.0.1",
    displayName = "Square meters per meter",
    localization = mapOf(
        "fr-fr" to "Mètres carrés par mètre",
        "de-de" to "Quadratmeter pro Meter",
        "pl-pl" to "Metry kwadratowe na metr",
        "es-es" to "Metros cuadrados por metro",
        "ru-ru" to "Квадратные метры на метр",
        "en-gb" to "Square meters per meter",
        "ja-jp" to "平方メートル/メートル",
        "zh-cn" to "平方米/米",
        "cs-cz" to "Čtverečné metry na metr",
        "zh-tw" to "平方公尺/公尺",
        "ko-kr" to "미터당 제곱 미터",
        "pt-br" to "Metros quadrados por metro",
        "it-it" to "Metri quadri per metro",
        "en-us" to "Square meters per meter",
    ),
    measurementSystem = UnitSystem.Metric,
    symbols = setOf(MSup2PerM),
    baseUnits = mapOf(SquareMeters to 1, Meters to -1)
)
