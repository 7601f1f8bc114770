/*
 * Defines the gram as a metric unit built from Kilograms, imported from the v1_0_0 package, with
 * the symbol Gram and fourteen localized names.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kilograms
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Gram

/**
 * Multiplier 0.001 with Kilograms to 1 gives 250 grams = 250 × 0.001 = 0.25 kg.
 * GramSquareMillimeters builds on this scale.
 */
public object Grams : UnitDefinition(
    id = "autodesk.unit.unit:grams-1.0.1",
    displayName = "Grams",
    localizedDisplayName = mapOf(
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
    delimitedSymbols = setOf(
        Gram,
    ),
    units = mapOf(
        Kilograms to 1
    ),
    multiplier = 0.001,
)
