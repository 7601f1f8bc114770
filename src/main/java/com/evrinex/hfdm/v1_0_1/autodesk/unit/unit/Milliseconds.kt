/*
 * Defines milliseconds as a singleton UnitDefinition that combines the Milli prefix with Seconds
 * instead of giving a numeric multiplier. Minutes, by contrast, uses 60.0.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Seconds
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Milli
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Ms

/**
 * Seconds is imported from the v1_0_0 package, not v1_0_1, so this unit depends on that package's
 * object. Milli and Seconds are each paired with 1.
 */
object Milliseconds : UnitDefinition(
  id = "autodesk.unit.unit:milliseconds-1.0.1",
  displayName = "Milliseconds",
  localizedDisplayName = mapOf(
    "fr-fr" to "Millisecondes",
    "de-de" to "Millisekunden",
    "pl-pl" to "Milisekundy",
    "es-es" to "Milisegundos",
    "ru-ru" to "Миллисекунды",
    "en-gb" to "Milliseconds",
    "ja-jp" to "ミリ秒",
    "zh-cn" to "毫秒",
    "cs-cz" to "Milisekundy",
    "zh-tw" to "毫秒",
    "ko-kr" to "밀리초",
    "pt-br" to "Milésimos de segundo",
    "it-it" to "Millisecondi",
    "en-us" to "Milliseconds"
  ),
  system = UnitSystem.Metric,
  symbols = setOf(Ms),
  numeratorMultipliers = mapOf(Milli to 1),
  baseUnitConversions = mapOf(Seconds to 1)
)
