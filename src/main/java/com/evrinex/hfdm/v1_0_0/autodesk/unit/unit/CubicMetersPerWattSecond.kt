package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup3PerWS

/**
 * Cubic meters per watt second
 *
 */
public object CubicMetersPerWattSecond : UnitDefinition(
    id = "autodesk.unit.unit:cubicMetersPerWattSecond-1.0.0",
    name = "Cubic meters per watt second",
    names = mapOf(
        "fr-fr" to "Mètres cubes par watt-seconde",
        "de-de" to "Kubikmeter pro Wattsekunde",
        "pl-pl" to "Metry sześcienne na watosekundę",
        "es-es" to "Metros cúbicos por vatio segundo",
        "ru-ru" to "Кубические метры на ватт-секунду",
        "en-gb" to "Cubic meters per watt second",
        "ja-jp" to "立方メートル/ワット秒",
        "zh-cn" to "立方米/瓦秒",
        "cs-cz" to "Krychlové metry za wattsekundu",
        "zh-tw" to "立方公尺/瓦秒",
        "ko-kr" to "와트 초당 세제곱미터",
        "pt-br" to "Metros cúbicos por watt-segundo",
        "it-it" to "Metri cubi per watt secondo",
        "en-us" to "Cubic meters per watt second",
    ),
    system = UnitSystem.Metric,
    symbols = setOf(
        MSup3PerWS,
    ),
    baseUnits = mapOf(
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicMeters to 1,
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Watts to -1,
        Seconds to -1,
    )
)
