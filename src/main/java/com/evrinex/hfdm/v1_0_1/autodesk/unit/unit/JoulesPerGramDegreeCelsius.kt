/*
 * Declares joules per gram degree Celsius as a metric singleton. Its dimension is not a conversion
 * factor written here: it comes from combining two other unit definitions, with one symbol and
 * fourteen localized titles.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.JPerGDegreeC

/**
 * Read each unitTerms entry as a unit paired with an integer power, so JoulesPerGram to 1 and
 * CelsiusInterval to -1 place the interval in the denominator. The localizedTitles keys are
 * lowercase language-region tags, and a Map matches only the exact string.
 */
object JoulesPerGramDegreeCelsius : UnitDefinition(
    id = "autodesk.unit.unit:joulesPerGramDegreeCelsius-1.0.1",
    title = "Joules per gram degree Celsius",
    localizedTitles = mapOf(
        "fr-fr" to "Joules par gramme-degré Celsius",
        "de-de" to "Joule pro Gramm und Grad Celsius",
        "pl-pl" to "Dżule na gram, stopień Celsjusza",
        "es-es" to "Julios por gramo grado Celsius",
        "ru-ru" to "Джоули на грамм-градус Цельсия",
        "en-gb" to "Joules per gram degree Celsius",
        "ja-jp" to "ジュール/グラム摂氏度",
        "zh-cn" to "焦耳/克摄氏度",
        "cs-cz" to "Jouly na gram a stupeň Celsia",
        "zh-tw" to "焦耳/克攝氏度",
        "ko-kr" to "그램당 줄 섭씨도",
        "pt-br" to "Joules por grama por grau Celsius",
        "it-it" to "Joule per grammo grado Celsius",
        "en-us" to "Joules per gram degree Celsius"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(JPerGDegreeC),
    unitTerms = mapOf<UnitDefinition, Int>(
        JoulesPerGram to 1,
        CelsiusInterval to -1
    )
)
