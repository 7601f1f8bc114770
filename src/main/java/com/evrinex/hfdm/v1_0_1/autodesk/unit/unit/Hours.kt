package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Hour

/**
 * Hours unit definition
 */
object Hours : UnitDefinition(
  uid = "autodesk.unit.unit:hours-1.0.1",
  name = "Hours",
  localizedName = mapOf(
    "fr-fr" to "Heures",
    "de-de" to "Stunden",
    "pl-pl" to "Godziny",
    "es-es" to "Horas",
    "ru-ru" to "Часы",
    "en-gb" to "Hours",
    "ja-jp" to "時間",
    "zh-cn" to "小时",
    "cs-cz" to "Hodiny",
    "zh-tw" to "小時",
    "ko-kr" to "시간",
    "pt-br" to "Horas",
    "it-it" to "Ore",
    "en-us" to "Hours",
  ),
  unitSystem = UnitSystem.Metric,
  symbols = setOf(Hour),
  derivedUnits = mapOf(Minutes to 1),
  magnitude = 60.0
)
