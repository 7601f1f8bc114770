/*
 * Defines millimeters of mercury as a singleton UnitDefinition tied to Pascals, with a versioned
 * id, translated names and one symbol.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MmHg

/**
 * The 133.3224 multiplier agrees with the standard pascal value of one millimeter of mercury, and
 * Pascals is paired with 1. The locale keys are lowercase, so looking up "en-US" in this map
 * returns null.
 */
object MillimetersOfMercury : UnitDefinition(
  id = "autodesk.unit.unit:millimetersOfMercury-1.0.1",
  displayName = "Millimeters of mercury",
  localizedDisplayName = mapOf(
    "fr-fr" to "Millimètres de mercure",
    "de-de" to "Millimeter Quecksilber",
    "pl-pl" to "Milimetry słupa rtęci",
    "es-es" to "Milímetros de mercurio",
    "ru-ru" to "Миллиметры ртутного столба",
    "en-gb" to "Millimeters of mercury",
    "ja-jp" to "水銀柱ミリメートル",
    "zh-cn" to "毫米汞柱",
    "cs-cz" to "Milimetry rtuti",
    "zh-tw" to "公釐汞柱",
    "ko-kr" to "수은 밀리미터",
    "pt-br" to "Milímetros de mercúrio",
    "it-it" to "Millimetri di mercurio",
    "en-us" to "Millimeters of mercury"
  ),
  system = UnitSystem.Metric,
  symbols = setOf(MmHg),
  baseUnitConversions = mapOf(Pascals to 1),
  multiplier = 133.3224
)
