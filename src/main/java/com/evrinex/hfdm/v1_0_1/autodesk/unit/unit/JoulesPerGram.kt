/*
 * Defines joules per gram as a Metric UnitDefinition singleton with fourteen locale display names
 * and one symbol.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.JPerG

/**
 * Joules to 1 and Grams to -1 form a quotient. Since Joules is itself defined as NewtonMeters to
 * 1, the chain resolves to newton-metres per gram. The conversionFactor is left at the
 * constructor's default.
 */
object JoulesPerGram : UnitDefinition(
    "autodesk.unit.unit:joulesPerGram-1.0.1",
    "Joules per gram",
    displayNames = mapOf(
        "fr-fr" to "Joules par gramme",
        "de-de" to "Joule pro Gramm",
        "pl-pl" to "Dżule na gram",
        "es-es" to "Julios por gramo",
        "ru-ru" to "Джоули на грамм",
        "en-gb" to "Joules per gram",
        "ja-jp" to "ジュール/グラム",
        "zh-cn" to "焦耳/克",
        "cs-cz" to "Jouly na gram",
        "zh-tw" to "焦耳/克",
        "ko-kr" to "그램당 줄",
        "pt-br" to "Joules por grama",
        "it-it" to "Joule per grammo",
        "en-us" to "Joules per gram"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(
        JPerG
    ),
    components = mapOf(Joules to 1, Grams to -1)
)
