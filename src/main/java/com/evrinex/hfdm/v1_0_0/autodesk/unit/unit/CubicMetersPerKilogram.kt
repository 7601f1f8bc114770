package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup3PerKg

/**
 * Cubic meters per kilogram
 *
 */
public object CubicMetersPerKilogram : UnitDefinition(
    id = "autodesk.unit.unit:cubicMetersPerKilogram-1.0.0",
    name = "Cubic meters per kilogram",
    names = mapOf(
        "fr-fr" to "Mètres cubes par kilogramme",
        "de-de" to "Kubikmeter pro Kilogramm",
        "pl-pl" to "Metry sześcienne na kilogram",
        "es-es" to "Metros cúbicos por kilogramo",
        "ru-ru" to "Кубические метры на килограмм",
        "en-gb" to "Cubic meters per kilogram",
        "ja-jp" to "立方メートル/キログラム",
        "zh-cn" to "立方米/千克",
        "cs-cz" to "Krychlové metry na kilogram",
        "zh-tw" to "立方公尺/公斤",
        "ko-kr" to "킬로그램당 세제곱 미터",
        "pt-br" to "Metros cúbicos por quilograma",
        "it-it" to "Metri cubi per chilogrammo",
        "en-us" to "Cubic meters per kilogram",
    ),
    system = UnitSystem.Metric,
    symbols = setOf(
        MSup3PerKg,
    ),
    baseUnits = mapOf(
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicMeters to 1,
        Kilograms to -1,
    )
)
