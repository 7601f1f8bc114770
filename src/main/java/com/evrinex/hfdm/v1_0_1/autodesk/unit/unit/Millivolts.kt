/*
 * Defines millivolts as a singleton UnitDefinition built by applying the Milli prefix to Volts,
 * following the same pattern as Milliseconds.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Milli
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MV

/**
 * Volts is resolved from this same package, and both maps carry the integer 1. No multiplier is
 * passed, so its default value applies.
 */
object Millivolts : UnitDefinition(
  id = "autodesk.unit.unit:millivolts-1.0.1",
  displayName = "Millivolts",
  localizedDisplayName = mapOf(
    "fr-fr" to "Millivolts",
    "de-de" to "Millivolt",
    "pl-pl" to "Millivolty",
    "es-es" to "Milivoltios",
    "ru-ru" to "Милливольты",
    "en-gb" to "Millivolts",
    "ja-jp" to "ミリボルト",
    "zh-cn" to "毫伏特",
    "cs-cz" to "Milivolty",
    "zh-tw" to "毫伏特",
    "ko-kr" to "밀리볼트",
    "pt-br" to "Millivolts",
    "it-it" to "Millivolt",
    "en-us" to "Millivolts"
  ),
  system = UnitSystem.Metric,
  symbols = setOf(MV),
  numeratorMultipliers = mapOf(Milli to 1),
  baseUnitConversions = mapOf(Volts to 1)
)
