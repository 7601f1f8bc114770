/*
 * Defines newtons as a singleton metric unit with the Newton symbol, labels in fourteen locales
 * and a derivative of Kilograms and MetersPerSecondSquared, each at exponent 1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Newton

/**
 * Other unit objects in this package, such as NewtonsPerMeter and NewtonsPerSquareMeter, name this
 * object in their derivative maps, so changing its id or derivative changes what those definitions
 * reference.
 */
@Suppress("SpellCheckingInspection")
object Newtons :
    UnitDefinition(
        id = "autodesk.unit.unit:newtons-1.0.0",
        label = "Newtons",
        labels =
            mapOf(
                "fr-fr" to "Newtons",
                "de-de" to "Newton",
                "pl-pl" to "Niutony",
                "es-es" to "Newtons",
                "ru-ru" to "Ньютоны",
                "en-gb" to "Newtons",
                "ja-jp" to "ニュートン",
                "zh-cn" to "牛顿",
                "cs-cz" to "Newtony",
                "zh-tw" to "牛頓",
                "ko-kr" to "뉴턴",
                "pt-br" to "Newtons",
                "it-it" to "Newton",
                "en-us" to "Newtons"
            ),
        system = UnitSystem.Metric,
        symbols = setOf(Newton),
        derivative =
            mapOf(
                Kilograms to 1,
                MetersPerSecondSquared to 1
            )
    )
