/*
 * Defines the metric gram as a scaled kilogram rather than as a base unit of its own.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Gram

/**
 * The nominator holds Kilograms to the first power and multiplier 1.0E-3 scales it, so 250 grams
 * works out to 250 × 0.001 = 0.25 kilograms.
 */
object Grams : UnitDefinition(
    id = "autodesk.unit.unit:grams-1.0.0",
    name = "Grams",
    localizedNames = mapOf(
        "fr-fr" to "Grammes",
        "de-de" to "Gramm",
        "pl-pl" to "Gramy",
        "es-es" to "Gramos",
        "ru-ru" to "Граммы",
        "en-gb" to "Grams",
        "ja-jp" to "グラム",
        "zh-cn" to "克",
        "cs-cz" to "Gramy",
        "zh-tw" to "公克",
        "ko-kr" to "그램",
        "pt-br" to "Gramas",
        "it-it" to "Grammi",
        "en-us" to "Grams"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(Gram),
    nominator = mapOf(Kilograms to 1),
    multiplier = 1.0E-3
)
