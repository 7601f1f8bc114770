/*
 * Defines the inch as a singleton unit reached through centimeters. The decomposition holds
 * Centimeters with exponent 1, and the multiplier 2.54 matches the 2.54 centimeters in one inch.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.In
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InchDoubleQuote

/**
 * Two symbols, In and InchDoubleQuote, belong to this one unit. They are held in a set, so neither
 * can repeat.
 */
object Inches : UnitDefinition(
    id = "autodesk.unit.unit:inches-1.0.0",
    name = "Inches",
    displayNames = mapOf(
        "fr-fr" to "Pouces",
        "de-de" to "Zoll",
        "pl-pl" to "Cale",
        "es-es" to "Pulgadas",
        "ru-ru" to "Дюймы",
        "en-gb" to "Inches",
        "ja-jp" to "インチ",
        "zh-cn" to "英寸",
        "cs-cz" to "Palce",
        "zh-tw" to "英寸",
        "ko-kr" to "인치",
        "pt-br" to "Polegadas",
        "it-it" to "Pollici",
        "en-us" to "Inches",
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(In, InchDoubleQuote),
    decomposition = mapOf(
        Centimeters to 1,
    ),
    conversionMultiplier = 2.54,
)
