/*
 * Defines radians as a Metric angle unit with a single symbol.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Rad

/**
 * No definition argument is passed, so unlike the derived units around it, this object lists no
 * component units and relies on whatever UnitDefinition supplies by default.
 */
object Radians : UnitDefinition(
  id = "autodesk.unit.unit:radians-1.0.0",
  name = "Radians",
  names = mapOf("fr-fr" to "Radians", "de-de" to "Radiant", "pl-pl" to "Radiany", "es-es" to "Radianes", "ru-ru" to "Радианы", "en-gb" to "Radians", "ja-jp" to "ラジアン", "zh-cn" to "弧度", "cs-cz" to "Radiány", "zh-tw" to "弳度", "ko-kr" to "라디안", "pt-br" to "Radianos", "it-it" to "Radianti", "en-us" to "Radians"),
  unitSystem = UnitSystem.Metric,
  symbols = setOf(Rad)
)
