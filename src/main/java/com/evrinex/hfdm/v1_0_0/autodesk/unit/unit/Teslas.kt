/*
 * Defines a metric unit as a singleton UnitDefinition composed from two other definitions, Webers
 * to power 1 and Meters to power -2, with the Tesla symbol.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Tesla

/**
 * The power of -2 on Meters places squared meters in the denominator, and no multiplier is passed.
 */
object Teslas : UnitDefinition(
    id = "autodesk.unit.unit:teslas-1.0.0",
    name = "Teslas",
    i18n = mapOf(
        "fr-fr" to "Teslas",
        "de-de" to "Tesla",
        "pl-pl" to "Tesle",
        "es-es" to "Teslas",
        "ru-ru" to "Тесла",
        "en-gb" to "Teslas",
        "ja-jp" to "テスラ",
        "zh-cn" to "特斯拉",
        "cs-cz" to "Tesla",
        "zh-tw" to "特士拉",
        "ko-kr" to "테슬라",
        "pt-br" to "Teslas",
        "it-it" to "Tesla",
        "en-us" to "Teslas",
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(
        Tesla,
    ),
    baseUnits = mapOf(
        Webers to 1,
        Meters to -2,
    ),
)
