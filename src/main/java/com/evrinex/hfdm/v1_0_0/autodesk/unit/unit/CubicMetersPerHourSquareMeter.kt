package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup3PerHMSup2

/**
 * Cubic meters per hour square meter
 *
 */
public object CubicMetersPerHourSquareMeter : UnitDefinition(
    id = "autodesk.unit.unit:cubicMetersPerHourSquareMeter-1.0.0",
    name = "Cubic meters per hour square meter",
    names = mapOf(
        "fr-fr" to "Mètres cubes par heure-mètre carré",
        "de-de" to "Kubikmeter pro Stunde und Quadratmeter",
        "pl-pl" to "Metry sześcienne na godzinę, metr kwadratowy",
        "es-es" to "Metros cúbicos por hora metro cuadrado",
        "ru-ru" to "Кубические метры в час на квадратный метр",
        "en-gb" to "Cubic meters per hour square meter",
        "ja-jp" to "立方メートル/時・平方メートル",
        "zh-cn" to "立方米/小时平方米",
        "cs-cz" to "Krychlové metry za hodinu a metr čtvereční",
        "zh-tw" to "立方公尺/小時．平方公尺",
        "ko-kr" to "시간 제곱 미터당 세제곱 미터",
        "pt-br" to "Metros cúbicos por metro quadrado por hora",
        "it-it" to "Metri cubi all'ora per metro quadro",
        "en-us" to "Cubic meters per hour square meter",
    ),
    system = UnitSystem.Metric,
    symbols = setOf(
        MSup3PerHMSup2,
    ),
    baseUnits = mapOf(
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicMetersPerHour to 1,
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMeters to -1,
    )
)
