package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup3PerKN

/**
 * Cubic meters per kilonewton
 *
 */
public object CubicMetersPerKilonewton : UnitDefinition(
    id = "autodesk.unit.unit:cubicMetersPerKilonewton-1.0.0",
    name = "Cubic meters per kilonewton",
    names = mapOf(
        "fr-fr" to "Mètres cubes par kilonewton",
        "de-de" to "Kubikmeter pro Kilonewton",
        "pl-pl" to "Metry sześcienne na kiloniuton",
        "es-es" to "Metros cúbicos por kilonewton",
        "ru-ru" to "Кубические метры на килоньютон",
        "en-gb" to "Cubic meters per kilonewton",
        "ja-jp" to "立方メートル/キロニュートン",
        "zh-cn" to "立方米/千牛顿",
        "cs-cz" to "Krychlové metry na kilonewton",
        "zh-tw" to "立方公尺/千牛頓",
        "ko-kr" to "킬로뉴턴당 세제곱 미터",
        "pt-br" to "Metros cúbicos por quilonewton",
        "it-it" to "Metri cubi per kilonewton",
        "en-us" to "Cubic meters per kilonewton",
    ),
    system = UnitSystem.Metric,
    symbols = setOf(
        MSup3PerKN,
    ),
    baseUnits = mapOf(
        CubicMeters to 1,
        Kilonewtons to -1,
    )
)
