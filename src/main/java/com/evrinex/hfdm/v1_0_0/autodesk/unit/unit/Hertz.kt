/*
 * Defines hertz as another name for cycles per second, with one symbol and translated display
 * names.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Hz

/**
 * CyclesPerSecond is taken to the first power with no multiplier, so 50 hertz is exactly 50 cycles
 * per second.
 */
object Hertz : UnitDefinition(
    id = "autodesk.unit.unit:hertz-1.0.0",
    name = "Hertz",
    localizedNames = mapOf(
        "fr-fr" to "Hertz",
        "de-de" to "Hertz",
        "pl-pl" to "Herce",
        "es-es" to "Hercios",
        "ru-ru" to "Герцы",
        "en-gb" to "Hertz",
        "ja-jp" to "ヘルツ",
        "zh-cn" to "赫兹",
        "cs-cz" to "Hertzy",
        "zh-tw" to "赫茲",
        "ko-kr" to "헤르츠",
        "pt-br" to "Hertz",
        "it-it" to "Hertz",
        "en-us" to "Hertz"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(Hz),
    nominator = mapOf(CyclesPerSecond to 1)
)
