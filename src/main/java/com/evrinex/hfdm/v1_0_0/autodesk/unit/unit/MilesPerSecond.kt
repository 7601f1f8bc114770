/*
 * Defines miles per second as an imperial derived unit pairing Miles at 1 with Seconds at -1, plus
 * one symbol and fourteen locale names.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MiPerS

/**
 * MilesPerSecondSquared lists this object in its own base, so changing the entries here also
 * changes that unit. No factor is passed.
 */
object MilesPerSecond : UnitDefinition(
    id = "autodesk.unit.unit:milesPerSecond-1.0.0",
    name = "Miles per second",
    localization = mapOf(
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
        "en-us" to "Miles per second"
    ),
    system = UnitSystem.Imperial,
    symbols = setOf(MiPerS),
    base = mapOf(
        Miles to 1,
        Seconds to -1
    )
)
