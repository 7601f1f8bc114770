package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Seconds
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MPerS

/**
 * metersPerSecond v1.0.1
 */
object MetersPerSecond
    : UnitDefinition(
    id = "autodesk.unit.unit:metersPerSecond-1.0.1",
    name = "Meters per second",
    nameTranslations = mapOf(
        "fr-fr" to "Mètres par seconde",
        "de-de" to "Meter pro Sekunde",
        "pl-pl" to "Metry na sekundę",
        "es-es" to "Metros por segundo",
        "ru-ru" to "Метры в секунду",
        "en-gb" to "Meters per second",
        "ja-jp" to "メートル/秒",
        "zh-cn" to "米/秒",
        "cs-cz" to "Metry za sekundu",
        "zh-tw" to "公尺/秒",
        "ko-kr" to "초당 미터",
        "pt-br" to "Metros por segundo",
        "it-it" to "Metri al secondo",
        "en-us" to "Meters per second"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(MPerS),
    canonicalUnitTerms =  mapOf(
        Meters to 1,
        Seconds to -1
    )
)
