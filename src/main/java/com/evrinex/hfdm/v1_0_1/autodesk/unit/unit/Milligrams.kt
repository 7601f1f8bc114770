/*
 * Defines milligrams as a Metric UnitDefinition: the Milli prefix on grams, with one symbol and
 * fourteen localized names.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Milli
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Mg

/**
 * Grams resolves in this same package without an import, unlike Amperes and Meters. The Milli and
 * Grams exponents are both 1.
 */
object Milligrams : UnitDefinition(
    "autodesk.unit.unit:milligrams-1.0.1",
    "Milligrams",
    mapOf(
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
        "en-us" to "Milligrams",
    ),
    UnitSystem.Metric,
    setOf(Mg),
    mapOf(Milli to 1),
    mapOf(Grams to 1)
)
