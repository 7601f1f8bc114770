/*
 * Defines OhmMeters as a metric UnitDefinition singleton built from Ohms in this package and
 * Meters from the 1.0.0 package. Its names cover the same fourteen locale keys as the other units.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.OhmM

/**
 * Both exponents are 1, so this is a product rather than a ratio. Because Ohms is itself Volts^1 ×
 * Amperes^-1, expanding it gives Volts × Meters / Amperes.
 */
object OhmMeters : UnitDefinition(
    id = "autodesk.unit.unit:ohmMeters-1.0.1",
    name = "Ohm meters",
    unitName = mapOf(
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
    unitSystem = UnitSystem.Metric,
    symbols = setOf(OhmM),
    baseUnits = mapOf(
        Ohms to 1,
        Meters to 1
    ),
)
