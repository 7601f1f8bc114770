/*
 * Defines ohms as a singleton metric unit derived from Volts at exponent 1 and Amperes at exponent
 * -1, with fourteen localized labels.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Ohm
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Omega

/**
 * This is the only definition here that registers two symbols, Ohm and Omega. The symbols are held
 * in a set, so adding a symbol already present leaves a single entry.
 */
@Suppress("SpellCheckingInspection")
object Ohms :
    UnitDefinition(
        id = "autodesk.unit.unit:ohms-1.0.0",
        label = "Ohms",
        labels =
            mapOf(
                "fr-fr" to "Ohms",
                "de-de" to "Ohm",
                "pl-pl" to "Omy",
                "es-es" to "Ohmios",
                "ru-ru" to "Омы",
                "en-gb" to "Ohms",
                "ja-jp" to "オーム",
                "zh-cn" to "欧姆",
                "cs-cz" to "Ohmy",
                "zh-tw" to "歐姆",
                "ko-kr" to "옴",
                "pt-br" to "Ohms",
                "it-it" to "Ohm",
                "en-us" to "Ohms"
            ),
        system = UnitSystem.Metric,
        symbols = setOf(Ohm, Omega),
        derivative =
            mapOf(
                Volts to 1,
                Amperes to -1
            )
    )
