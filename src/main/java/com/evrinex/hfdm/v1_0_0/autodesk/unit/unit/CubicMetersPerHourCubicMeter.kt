package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup3PerHMSup3

/**
 * Cubic meters per hour cubic meter
 *
 */
public object CubicMetersPerHourCubicMeter : UnitDefinition(
    id = "autodesk.unit.unit:cubicMetersPerHourCubicMeter-1.0.0",
    name = "Cubic meters per hour cubic meter",
    names = mapOf(
        "fr-fr" to "Mètres cubes par heure-mètre cube",
        "de-de" to "Kubikmeter pro Stunde und Kubikmeter",
        "pl-pl" to "Metry sześcienne na godzinę, metr sześcienny",
        "es-es" to "Metros cúbicos por hora metro cúbico",
        "ru-ru" to "Кубические метры в час на кубический метр",
        "en-gb" to "Cubic meters per hour cubic meter",
        "ja-jp" to "立方メートル/時・立方メートル",
        "zh-cn" to "立方米/小时立方米",
        "cs-cz" to "Krychlové metry za hodinu a metr krychlový",
        "zh-tw" to "立方公尺/小時．立方公尺",
        "ko-kr" to "시간 세제곱 미터당 세제곱 미터",
        "pt-br" to "Metros cúbicos por metro cúbico por hora",
        "it-it" to "Metri cubi all'ora per metro cubo",
        "en-us" to "Cubic meters per hour cubic meter",
    ),
    system = UnitSystem.Metric,
    symbols = setOf(
        MSup3PerHMSup3,
    ),
    baseUnits = mapOf(
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicMetersPerHour to 1,
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicMeters to -1,
    )
)
