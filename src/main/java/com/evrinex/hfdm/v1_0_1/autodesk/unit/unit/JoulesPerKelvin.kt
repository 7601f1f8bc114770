/*
 * Declares the metric unit joules per kelvin as a singleton built from Joules over KelvinInterval,
 * with one symbol and fourteen localized titles.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KelvinInterval
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.JPerK

/**
 * The power of -1 in unitTerms puts KelvinInterval in the denominator. Because mapOf keeps
 * insertion order, Joules comes before KelvinInterval wherever these terms are iterated, and the
 * same holds for the title map.
 */
object JoulesPerKelvin : UnitDefinition(
    id = "autodesk.unit.unit:joulesPerKelvin-1.0.1",
    title = "Joules per Kelvin",
    localizedTitles = mapOf(
        "fr-fr" to "Joules par Kelvin",
        "de-de" to "Joule pro Kelvin",
        "pl-pl" to "Dżule na kelwin",
        "es-es" to "Julios por kelvin",
        "ru-ru" to "Джоули на Кельвин",
        "en-gb" to "Joules per Kelvin",
        "ja-jp" to "ジュール/ケルビン",
        "zh-cn" to "焦耳/开尔文",
        "cs-cz" to "Jouly na Kelvina",
        "zh-tw" to "焦耳/開氏度",
        "ko-kr" to "켈빈당 줄",
        "pt-br" to "Joules por Kelvin",
        "it-it" to "Joule per Kelvin",
        "en-us" to "Joules per Kelvin"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(JPerK),
    unitTerms = mapOf<UnitDefinition, Int>(
        Joules to 1,
        KelvinInterval to -1
    )
)
