/*
 * Describes square meters per kilowatt as fixed data handed to UnitDefinition, in the metric
 * system with a single symbol.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MSup2PerKw

/**
 * The exponent map pairs SquareMeters to 1 with Kilowatts to -1, that is m² per kW. Both are
 * same-package objects, so this definition refers to them directly rather than restating Meters to
 * 2. The en-gb and en-us entries equal displayName.
 */
object SquareMetersPerKilowatt: UnitDefinition(
    fullyQualifiedName = "autodesk.unit.unit:squareMetersPerKilowatt-1.0.1",
    displayName = "Square meters per kilowatt",
    localization = mapOf(
        "fr-fr" to "Mètres carrés par kilowatt",
        "de-de" to "Quadratmeter pro Kilowatt",
        "pl-pl" to "Metry kwadratowe na kilowat",
        "es-es" to "Metros cuadrados por kilovatio",
        "ru-ru" to "Квадратные метры на киловатт",
        "en-gb" to "Square meters per kilowatt",
        "ja-jp" to "平方メートル/キロワット",
        "zh-cn" to "平方米/千瓦",
        "cs-cz" to "Čtverečné metry na kilowatt",
        "zh-tw" to "平方公尺/千瓦",
        "ko-kr" to "킬로와트당 제곱 미터",
        "pt-br" to "Metros quadrados por quilowatt",
        "it-it" to "Metri quadri per kilowatt",
        "en-us" to "Square meters per kilowatt",
    ),
    measurementSystem = UnitSystem.Metric,
    symbols = setOf(MSup2PerKw),
    baseUnits = mapOf(SquareMeters to 1, Kilowatts to -1)
)
