/*
 * Defines the volt as a metric unit derived as Watts divided by Amperes, linking the Watts
 * definition here to the 1.0.0 Amperes.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Amperes
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Volt

/**
 * Volts sits in the middle of a chain: Watts is built from Joules and Seconds, and VoltAmperes
 * multiplies Volts back by Amperes.
 */
object Volts : UnitDefinition(
    id = "autodesk.unit.unit:volts-1.0.1",
    displayName = "Volts",
    name = mapOf("fr-fr" to "Volts", "de-de" to "Volt", "pl-pl" to "Volty",
                  "es-es" to "Voltios", "ru-ru" to "Вольты", "en-gb" to "Volts", "ja-jp" to "ボルト",
                  "zh-cn" to "伏特", "cs-cz" to "Volty", "zh-tw" to "伏特", "ko-kr" to "볼트",
                  "pt-br" to "Volts", "it-it" to "Volt", "en-us" to "Volts"),
    unitSystem = UnitSystem.Metric,
    applicablePrecisions = setOf(Volt),
    baseComposition = mapOf(Watts to 1, Amperes to -1)
)
