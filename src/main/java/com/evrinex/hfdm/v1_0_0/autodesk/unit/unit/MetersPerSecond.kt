/*
 * Defines meters per second as a metric UnitDefinition singleton whose numerator takes Meters at
 * exponent 1 and Seconds at exponent -1, with the single symbol MPerS.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MPerS

/**
 * Seconds has no import, so it resolves to this package's definition, and the first use of this
 * object initializes both Meters and Seconds.
 */
object MetersPerSecond : UnitDefinition(
    "autodesk.unit.unit:metersPerSecond-1.0.0",
    "Meters per second",
    mapOf(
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
        "en-us" to "Meters per second",
    ),
    UnitSystem.Metric,
    setOf(MPerS),
    numerator = mapOf(
        Meters to 1,
        Seconds to -1,
    ),
)
