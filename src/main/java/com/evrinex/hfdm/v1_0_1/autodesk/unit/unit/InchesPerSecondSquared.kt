/*
 * Defines inches per second squared as an Imperial UnitDefinition singleton, layered on the
 * InchesPerSecond object rather than on Inches directly.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Seconds
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InPerSSup2

/**
 * InchesPerSecond to 1 and Seconds to -1 give (in/s)/s, which equals in·s⁻². Because
 * InchesPerSecond is itself an object, first access to this one also initializes it if it has not
 * been initialized yet. The conversionFactor is left at its default.
 */
object InchesPerSecondSquared : UnitDefinition(
    "autodesk.unit.unit:inchesPerSecondSquared-1.0.1",
    "Inches per second squared",
    displayNames = mapOf(
        "fr-fr" to "Pouces par seconde carrée",
        "de-de" to "Zoll pro Quadratsekunde",
        "pl-pl" to "Cale na sekundę do kwadratu",
        "es-es" to "Pulgadas por segundo al cuadrado",
        "ru-ru" to "Дюймы на секунду в квадрате",
        "en-gb" to "Inches per second squared",
        "ja-jp" to "インチ毎秒毎秒",
        "zh-cn" to "英寸/平方秒",
        "cs-cz" to "Palce za sekundu na druhou",
        "zh-tw" to "英寸/平方秒",
        "ko-kr" to "제곱 초당 인치",
        "pt-br" to "Polegadas por segundo quadrado",
        "it-it" to "Pollici al secondo quadrato",
        "en-us" to "Inches per second squared"
    ),
    system = UnitSystem.Imperial,
    symbols = setOf(
        InPerSSup2
    ),
    components = mapOf(InchesPerSecond to 1, Seconds to -1)
)
