package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Hecto
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Hm

/**
 * Hectometers unit definition
 */
object Hectometers : UnitDefinition(
  uid = "autodesk.unit.unit:hectometers-1.0.1",
  name = "Hectometers",
  localizedName = mapOf(
    "fr-fr" to "Hectomètres",
    "de-de" to "Hektometer",
    "pl-pl" to "Hektometry",
    "es-es" to "Hectómetros",
    "ru-ru" to "Гектометры",
    "en-gb" to "Hectometers",
    "ja-jp" to "ヘクトメートル",
    "zh-cn" to "百米",
    "cs-cz" to "Hektometry",
    "zh-tw" to "公引",
    "ko-kr" to "헥토미터",
    "pt-br" to "Hectômetros",
    "it-it" to "Ettometri",
    "en-us" to "Hectometers",
  ),
  unitSystem = UnitSystem.Metric,
  symbols = setOf(Hm),
  baseUnits = mapOf(Hecto to 1),
  derivedUnits = mapOf(Meters to 1)
)
