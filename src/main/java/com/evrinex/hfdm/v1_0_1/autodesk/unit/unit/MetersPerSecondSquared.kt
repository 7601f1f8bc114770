package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Seconds
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MPerSSup2

/**
 * metersPerSecondSquared v1.0.1
 */
object MetersPerSecondSquared
    : UnitDefinition(
    id = "autodesk.unit.unit:metersPerSecondSquared-1.0.1",
    name = "Meters per second squared",
    nameTranslations = mapOf(
        "fr-fr" to "Mètres par seconde carrée",
        "de-de" to "Meter pro Quadratsekunde",
        "pl-pl" to "Metry na sekundę do kwadratu",
        "es-es" to "Metros por segundo al cuadrado",
        "ru-ru" to "Метры на секунду в квадрате",
        "en-gb" to "Meters per second squared",
        "ja-jp" to "メートル毎秒毎秒",
        "zh-cn" to "米/平方秒",
        "cs-cz" to "Metry za sekundu na druhou",
        "zh-tw" to "公尺/平方秒",
        "ko-kr" to "제곱 초당 미터",
        "pt-br" to "Metros por segundo quadrado",
        "it-it" to "Metri al secondo quadro",
        "en-us" to "Meters per second squared"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(MPerSSup2),
    canonicalUnitTerms =  mapOf(
        MetersPerSecond to 1,
        Seconds to -1
    )
)
