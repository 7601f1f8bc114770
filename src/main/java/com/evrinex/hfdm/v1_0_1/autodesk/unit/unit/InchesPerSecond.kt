/*
 * Defines inches per second as a single Imperial UnitDefinition object with an id, an English
 * name, fourteen locale display names and one symbol.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Seconds
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InPerS

/**
 * The components are Inches to 1 and Seconds to -1. Seconds is imported from the v1_0_0 package,
 * while Inches resolves in this one. No conversionFactor is passed, so the constructor's default
 * value applies.
 */
object InchesPerSecond : UnitDefinition(
    "autodesk.unit.unit:inchesPerSecond-1.0.1",
    "Inches per second",
    displayNames = mapOf(
        "fr-fr" to "Pouces par seconde",
        "de-de" to "Zoll pro Sekunde",
        "pl-pl" to "Cale na sekundę",
        "es-es" to "Pulgadas por segundo",
        "ru-ru" to "Дюймы в секунду",
        "en-gb" to "Inches per second",
        "ja-jp" to "インチ/秒",
        "zh-cn" to "英寸/秒",
        "cs-cz" to "Palce za sekundu",
        "zh-tw" to "英寸/秒",
        "ko-kr" to "초당 인치",
        "pt-br" to "Polegadas por segundo",
        "it-it" to "Pollici al secondo",
        "en-us" to "Inches per second"
    ),
    system = UnitSystem.Imperial,
    symbols = setOf(
        InPerS
    ),
    components = mapOf(Inches to 1, Seconds to -1)
)
