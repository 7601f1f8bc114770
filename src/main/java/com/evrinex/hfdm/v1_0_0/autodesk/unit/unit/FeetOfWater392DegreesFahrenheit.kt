/*
 * Defines feet of water at 39.2 °F as an imperial pressure unit. It is built on Pascals with a
 * divisor of 2988.98, which is about the pressure in pascals of a water column one foot high at
 * that temperature.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FeetOfWater
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtH2O
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtOfWater

  /**
   * The object name leaves out the decimal point, but the id keeps "39.2". Three symbols
   * (FtOfWater, FeetOfWater, FtH2O) share this unit, and the reference temperature appears only in
   * the name and the descriptions.
   */
  object FeetOfWater392DegreesFahrenheit : UnitDefinition(
    id = "autodesk.unit.unit:feetOfWater39.2DegreesFahrenheit-1.0.0",
    name = "Feet of water (39.2 °F)",
    description = mapOf(
        "fr-fr" to "Pieds d'eau (39,2 °F)",
        "de-de" to "Fuß Wasser (39.2 °F)",
        "pl-pl" to "Stopy słupa wody (39,2 °F)",
        "es-es" to "Pies de agua (39,2 °F)",
        "ru-ru" to "Футы водяного столба (39,2 °F)",
        "en-gb" to "Feet of water (39.2 °F)",
        "ja-jp" to "水柱フィート(39.2 °F)",
        "zh-cn" to "英尺水柱(39.2 °F)",
        "cs-cz" to "Stopy vody (39,2 °F)",
        "zh-tw" to "英尺水柱 (39.2 °F)",
        "ko-kr" to "물 피트(39.2°F)",
        "pt-br" to "Pés de água (39,2 °F)",
        "it-it" to "Piedi d'acqua (39,2 °F)",
        "en-us" to "Feet of water (39.2 °F)"
    ),
    unitSystem = UnitSystem.Imperial,
    abbreviations = setOf(FtOfWater, FeetOfWater, FtH2O),
    numerator = mapOf(Pascals to 1),
    divisor = 2988.98
  )
