/*
 * Describes square meters per kilonewton by handing fixed data to UnitDefinition, with its
 * dimension built from two other unit definitions rather than from raw lengths and forces.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MSup2PerKN

/**
 * The integers act as exponents, so SquareMeters to 1 with Kilonewtons to -1 reads as m²·kN⁻¹.
 * Kilonewtons is not imported, so it resolves to the object of that name in this package.
 */
object SquareMetersPerKilonewton: UnitDefinition(
    fullyQualifiedName = "autodesk.unit.unit:squareMetersPerKilonewton-1.0.1",
    displayName = "Square meters per kilonewton",
    localization = mapOf(
        "fr-fr" to "Mètres carrés par kilonewton",
        "de-de" to "Quadratmeter pro Kilonewton",
        "pl-pl" to "Metry kwadratowe na kiloniuton",
        "es-es" to "Metros cuadrados por kilonewton",
        "ru-ru" to "Квадратные метры на килоньютон",
        "en-gb" to "Square meters per kilonewton",
        "ja-jp" to "平方メートル/キロニュートン",
        "zh-cn" to "平方米/千牛顿",
        "cs-cz" to "Čtverečné metry na kilonewton",
        "zh-tw" to "平方公尺/千牛頓",
        "ko-kr" to "킬로뉴턴당 제곱 미터",
        "pt-br" to "Metros quadrados por quilonewton",
        "it-it" to "Metri quadri per kilonewton",
        "en-us" to "Square meters per kilonewton",
    ),
    measurementSystem = UnitSystem.Metric,
    symbols = setOf(MSup2PerKN),
    baseUnits = mapOf(SquareMeters to 1, Kilonewtons to -1)
)
