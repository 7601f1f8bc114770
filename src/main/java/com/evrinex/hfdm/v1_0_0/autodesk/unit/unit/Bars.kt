/*
 * Defines the bar as a metric pressure unit scaled from Kilopascals, with localized names and the
 * Bar symbol.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Bar

/**
 * With multiplier 100.0 on Kilopascals to the first power, one bar is 100 kPa, which is 100000
 * pascals. So 2.5 bar gives 250 kPa.
 */
object Bars : UnitDefinition(
    uri = "autodesk.unit.unit:bars-1.0.0",
    name = "Bars",
    names = mapOf(
        "fr-fr" to "Bars",
        "de-de" to "Bar",
        "pl-pl" to "Bary",
        "es-es" to "Bares",
        "ru-ru" to "Бары",
        "en-gb" to "Bars",
        "ja-jp" to "バール",
        "zh-cn" to "巴",
        "cs-cz" to "Bary",
        "zh-tw" to "巴",
        "ko-kr" to "바",
        "pt-br" to "Bar",
        "it-it" to "Bar",
        "en-us" to "Bars",
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(Bar),
    numerator = mapOf(
                    Kilopascals to 1,
                ),
    multiplier = 100.0,
)
