/*
 * Defines the dyne as a metric UnitDefinition whose scale comes from Newtons paired with 1, the
 * Micro prefix paired with 1, and a divisor of 10.0, all three used together.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Dyn
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Micro
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Newtons

  /**
   * Newtons and Micro come from the v1_0_1 packages, although this object sits in v1_0_0, so
   * changing those objects also changes this unit. Dyn is its only symbol.
   */
  object Dynes : UnitDefinition(
    id = "autodesk.unit.unit:dynes-1.0.0",
    name = "Dynes",
    description = mapOf(
        "fr-fr" to "Dynes",
        "de-de" to "Dyn",
        "pl-pl" to "Dyny",
        "es-es" to "Dinas",
        "ru-ru" to "Дины",
        "en-gb" to "Dynes",
        "ja-jp" to "ダイン",
        "zh-cn" to "达因",
        "cs-cz" to "Dyny",
        "zh-tw" to "達因",
        "ko-kr" to "다인",
        "pt-br" to "Dinas",
        "it-it" to "Dyne",
        "en-us" to "Dynes"
    ),
    unitSystem = UnitSystem.Metric,
    abbreviations = setOf(Dyn),
    factors = mapOf(Micro to 1),
    numerator = mapOf(Newtons to 1),
    divisor = 10.0
  )
