/*
 * Defines the foot as an imperial UnitDefinition based on Inches, with a divisor of 12.0. That
 * figure matches the twelve inches in one foot.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FeetAndInches
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FootSingleQuote
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Ft
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Lf

  /**
   * Four symbols (Lf, FeetAndInches, FootSingleQuote, Ft) all resolve to this one unit. Any of
   * them added to another unit would make its symbol lookup ambiguous.
   */
  object Feet : UnitDefinition(
    id = "autodesk.unit.unit:feet-1.0.0",
    name = "Feet",
    description = mapOf(
        "fr-fr" to "Pieds",
        "de-de" to "Fuß",
        "pl-pl" to "Stopy",
        "es-es" to "Pies",
        "ru-ru" to "Футы",
        "en-gb" to "Feet",
        "ja-jp" to "フィート",
        "zh-cn" to "英尺",
        "cs-cz" to "Stopy",
        "zh-tw" to "英尺",
        "ko-kr" to "피트",
        "pt-br" to "Pés",
        "it-it" to "Piedi",
        "en-us" to "Feet"
    ),
    unitSystem = UnitSystem.Imperial,
    abbreviations = setOf(Lf, FeetAndInches, FootSingleQuote, Ft),
    numerator = mapOf(Inches to 1),
    divisor = 12.0
  )
