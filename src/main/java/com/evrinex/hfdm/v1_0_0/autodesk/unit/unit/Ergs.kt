/*
 * Defines the erg as a metric UnitDefinition that scales Joules by the Ten factor paired with -7.
 * One erg is 10^-7 joules, or 0.0000001 J, which matches this pairing.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Ten
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Erg
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Joules

  /**
   * Joules is imported from the v1_0_1 package while Ten and Erg come from v1_0_0, so the
   * definition spans both. No divisor is set.
   */
  object Ergs : UnitDefinition(
    id = "autodesk.unit.unit:ergs-1.0.0",
    name = "Ergs",
    description = mapOf(
        "fr-fr" to "Ergs",
        "de-de" to "Erg",
        "pl-pl" to "Ergi",
        "es-es" to "Ergios",
        "ru-ru" to "Эрги",
        "en-gb" to "Ergs",
        "ja-jp" to "エルグ",
        "zh-cn" to "尔格",
        "cs-cz" to "Ergy",
        "zh-tw" to "爾格",
        "ko-kr" to "에르그",
        "pt-br" to "Ergs",
        "it-it" to "Erg",
        "en-us" to "Ergs"
    ),
    unitSystem = UnitSystem.Metric,
    abbreviations = setOf(Erg),
    factors = mapOf(Ten to -7),
    numerator = mapOf(Joules to 1)
  )
