/*
 * Defines Fahrenheit as an absolute temperature scale on the imperial system, derived from
 * RankineInterval and shifted by an offset.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DegreeF

/**
 * The delta of 459.67 is the standard gap between the Fahrenheit and Rankine zero points (32 °F is
 * 491.67 °R). FahrenheitInterval uses the same fundamental unit but has no delta; that difference
 * is what separates a reading from a temperature difference.
 */
object Fahrenheit : UnitDefinition(
    name = "autodesk.unit.unit:fahrenheit-1.0.1",
    displayName = "Fahrenheit",
    displayNameByLanguage = mapOf(
        "fr-fr" to "Fahrenheit",
        "de-de" to "Fahrenheit",
        "pl-pl" to "Stopnie Fahrenheita",
        "es-es" to "Fahrenheit",
        "ru-ru" to "Градусы Фаренгейта",
        "en-gb" to "Fahrenheit",
        "ja-jp" to "華氏",
        "zh-cn" to "华氏度",
        "cs-cz" to "Stupně Fahrenheita",
        "zh-tw" to "華氏溫度",
        "ko-kr" to "화씨",
        "pt-br" to "Fahrenheit",
        "it-it" to "Fahrenheit",
        "en-us" to "Fahrenheit"
    ),
    fundamentalUnits = mapOf(
        RankineInterval to 1,
    ),
    symbols = setOf(DegreeF),
    unitSystem = UnitSystem.Imperial,
    delta = 459.67
)
