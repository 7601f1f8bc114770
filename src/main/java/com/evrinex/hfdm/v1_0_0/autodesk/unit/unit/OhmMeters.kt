/*
 * Defines ohm meters as a singleton metric unit with the OhmM symbol, labels in fourteen locales
 * and a derivative that multiplies Ohms and Meters, each at exponent 1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.OhmM

/**
 * Ohms resolves to the same-package object, which is itself built from Volts and Amperes.
 */
@Suppress("SpellCheckingInspection")
object OhmMeters :
    UnitDefinition(
        id = "autodesk.unit.unit:ohmMeters-1.0.0",
        label = "Ohm meters",
        labels =
            mapOf(
                "fr-fr" to "Ohm-mètres",
                "de-de" to "Ohmmeter",
                "pl-pl" to "Om-metry",
                "es-es" to "ohmio-metros",
                "ru-ru" to "Ом-метры",
                "en-gb" to "Ohm meters",
                "ja-jp" to "オーム メートル",
                "zh-cn" to "欧姆米",
                "cs-cz" to "Ohm metry",
                "zh-tw" to "歐姆公尺",
                "ko-kr" to "저항(옴) 측정기",
                "pt-br" to "Ohm vezes Metros",
                "it-it" to "Ohm metri",
                "en-us" to "Ohm meters"
            ),
        system = UnitSystem.Metric,
        symbols = setOf(OhmM),
        derivative =
            mapOf(
                Ohms to 1,
                Meters to 1
            )
    )
