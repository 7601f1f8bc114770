/*
 * Defines NewtonsPerMeter as a singleton UnitDefinition with an identifier, names for fourteen
 * locales, one symbol and the Metric system. It depends on Newtons from this same package and on
 * Meters from the 1.0.0 package.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.NPerM

/**
 * With exponents Newtons 1 and Meters -1, the unit reads as Newtons divided by Meters. A negative
 * exponent is how any unit is placed in the denominator of the map.
 */
object NewtonsPerMeter : UnitDefinition(
    id = "autodesk.unit.unit:newtonsPerMeter-1.0.1",
    name = "Newtons per meter",
    unitName = mapOf(
        "fr-fr" to "Newtons par mètre",
        "de-de" to "Newton pro Meter",
        "pl-pl" to "Niutony na metr",
        "es-es" to "Newtons por metro",
        "ru-ru" to "Ньютоны на метр",
        "en-gb" to "Newtons per meter",
        "ja-jp" to "ニュートン/メートル",
        "zh-cn" to "牛顿/米",
        "cs-cz" to "Newtony na metr",
        "zh-tw" to "牛頓/公尺",
        "ko-kr" to "미터당 뉴턴",
        "pt-br" to "Newtons por metro",
        "it-it" to "Newton per metro",
        "en-us" to "Newtons per meter"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(NPerM),
    baseUnits = mapOf(
        Newtons to 1,
        Meters to -1
    ),
)
