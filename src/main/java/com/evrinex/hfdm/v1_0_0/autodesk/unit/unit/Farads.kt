/*
 * Defines the farad as a metric UnitDefinition, with Coulombs paired with 1 and Volts paired with
 * -1. This gives coulombs per volt, which is the standard definition of capacitance.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Farad
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Volts

  /**
   * Volts comes from the v1_0_1 package, while Coulombs is resolved in this same package. Farad is
   * its only symbol, and no scale factor is set.
   */
  object Farads : UnitDefinition(
    id = "autodesk.unit.unit:farads-1.0.0",
    name = "Farads",
    description = mapOf(
        "fr-fr" to "Farads",
        "de-de" to "Farad",
        "pl-pl" to "Farady",
        "es-es" to "Faradios",
        "ru-ru" to "Фарады",
        "en-gb" to "Farads",
        "ja-jp" to "ファラド",
        "zh-cn" to "法拉",
        "cs-cz" to "Farady",
        "zh-tw" to "法拉",
        "ko-kr" to "패럿",
        "pt-br" to "Farads",
        "it-it" to "Farad",
        "en-us" to "Farads"
    ),
    unitSystem = UnitSystem.Metric,
    abbreviations = setOf(Farad),
    numerator = mapOf(Coulombs to 1,Volts to -1)
  )
