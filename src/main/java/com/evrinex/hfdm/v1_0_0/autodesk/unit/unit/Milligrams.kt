/*
 * Defines milligrams as the Milli prefix applied to Grams, a metric unit with one symbol and
 * fourteen locale names.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Milli
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Mg

/**
 * The base is Grams rather than a kilogram unit, so the Milli prefix applies to grams directly.
 * The id follows the same autodesk.unit.unit:name-1.0.0 pattern as its siblings.
 */
object Milligrams : UnitDefinition(
    id = "autodesk.unit.unit:milligrams-1.0.0",
    name = "Milligrams",
    localization = mapOf(
        "fr-fr" to "Milligrammes",
        "de-de" to "Milligramm",
        "pl-pl" to "Miligramy",
        "es-es" to "Miligramos",
        "ru-ru" to "Миллиграммы",
        "en-gb" to "Milligrams",
        "ja-jp" to "ミリグラム",
        "zh-cn" to "毫克",
        "cs-cz" to "Miligramy",
        "zh-tw" to "毫克",
        "ko-kr" to "밀리그램",
        "pt-br" to "Miligramas",
        "it-it" to "Milligrammi",
        "en-us" to "Milligrams"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(Mg),
    prefix = mapOf(Milli to 1),
    base = mapOf(Grams to 1)
)
