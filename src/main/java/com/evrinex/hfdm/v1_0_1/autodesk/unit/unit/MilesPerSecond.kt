/*
 * Defines miles per second as an Imperial UnitDefinition with no prefix, following the
 * miles-per-hour pattern but dividing by seconds.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Seconds
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MiPerS

/**
 * Seconds is imported from the v1_0_0 package while Miles resolves in this package. Miles to 1 and
 * Seconds to -1 express miles divided by seconds, so 3600 miles per hour corresponds to 1 mile per
 * second.
 */
object MilesPerSecond : UnitDefinition(
    "autodesk.unit.unit:milesPerSecond-1.0.1",
    "Miles per second",
    mapOf(
        "fr-fr" to "Milles par seconde",
        "de-de" to "Meilen pro Sekunde",
        "pl-pl" to "Mile na sekundę",
        "es-es" to "Millas por segundo",
        "ru-ru" to "Мили в секунду",
        "en-gb" to "Miles per second",
        "ja-jp" to "マイル/秒",
        "zh-cn" to "英里/秒",
        "cs-cz" to "Míle za sekundu",
        "zh-tw" to "英里/秒",
        "ko-kr" to "초당 마일",
        "pt-br" to "Milhas por segundo",
        "it-it" to "Miglia al secondo",
        "en-us" to "Miles per second",
    ),
    UnitSystem.Imperial,
    setOf(MiPerS),
    null,
    mapOf(Miles to 1, Seconds to -1)
)
