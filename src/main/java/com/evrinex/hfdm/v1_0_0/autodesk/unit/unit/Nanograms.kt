/*
 * Defines nanograms as a metric mass unit: the Nano prefix at exponent 1 applied to Grams at
 * exponent 1. It carries the Ng symbol and names in fourteen locales.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Nano
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Ng

/**
 * NanogramsPerPascalSecondSquareMeter uses this object directly as one of its dimensions. Any
 * change to its base or dimensions therefore reaches that compound unit as well.
 */
object Nanograms :
    UnitDefinition(
        rdmUrn = "autodesk.unit.unit:nanograms-1.0.0",
        name = "Nanograms",
        localizedNames = mapOf(
    "fr-fr" to "Nanogrammes",    "de-de" to "Nanogramm",    "pl-pl" to "Nanogramy",    "es-es" to "Nanogramos",    "ru-ru" to "Нанограммы",    "en-gb" to "Nanograms",    "ja-jp" to "ナノグラム",    "zh-cn" to "纳克",    "cs-cz" to "Nanogramy",    "zh-tw" to "奈克",    "ko-kr" to "나노그램",    "pt-br" to "Nanogramas",    "it-it" to "Nanogrammi",    "en-us" to "Nanograms"
        ),
        system = UnitSystem.Metric,
        symbols = setOf(
            Ng
        ),
        base = mapOf(
                Nano to 1
        ),
        dimensions = mapOf(
                Grams to 1
        )
)
