/*
 * Declares joules per kilogram as a metric singleton made of Joules to the first power and
 * Kilograms to the minus first. JoulesPerKilogramDegreeCelsius in this package builds on this
 * object, so editing these terms changes that unit too.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kilograms
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.JPerKg

/**
 * Kilograms is used here as a plain term with no prefix map. Kiloamperes and Kilocalories work
 * differently: each applies Kilo to a base unit.
 */
object JoulesPerKilogram : UnitDefinition(
    id = "autodesk.unit.unit:joulesPerKilogram-1.0.1",
    title = "Joules per kilogram",
    localizedTitles = mapOf(
        "fr-fr" to "Joules par kilogramme",
        "de-de" to "Joule pro Kilogramm",
        "pl-pl" to "Dżule na kilogram",
        "es-es" to "Julios por kilogramo",
        "ru-ru" to "Джоули на килограмм",
        "en-gb" to "Joules per kilogram",
        "ja-jp" to "ジュール/キログラム",
        "zh-cn" to "焦耳/千克",
        "cs-cz" to "Jouly na kilogram",
        "zh-tw" to "焦耳/公斤",
        "ko-kr" to "킬로그램당 줄",
        "pt-br" to "Joules por quilograma",
        "it-it" to "Joule per chilogrammo",
        "en-us" to "Joules per kilogram"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(JPerKg),
    unitTerms = mapOf<UnitDefinition, Int>(
        Joules to 1,
        Kilograms to -1
    )
)
