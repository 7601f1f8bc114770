/*
 * Declares the candela as a metric UnitDefinition singleton with a localized name table and the Cd
 * symbol.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Cd

/**
 * No derivedUnits and no scale factor are passed, so both take whatever defaults UnitDefinition
 * declares.
 */
object Candelas : UnitDefinition(
  id = "autodesk.unit.unit:candelas-1.0.0",
  name = "Candelas",
  displayName = mapOf(
    "fr-fr" to "Candelas",
    "de-de" to "Candela",
    "pl-pl" to "Kandele",
    "es-es" to "Candelas",
    "ru-ru" to "Канделы",
    "en-gb" to "Candelas",
    "ja-jp" to "カンデラ",
    "zh-cn" to "坎德拉",
    "cs-cz" to "Kandely",
    "zh-tw" to "燭光",
    "ko-kr" to "칸델라",
    "pt-br" to "Candelas",
    "it-it" to "Candele",
    "en-us" to "Candelas"
  ),
  preferredUnitSystem = UnitSystem.Metric,
  symbols = setOf(Cd)
)
