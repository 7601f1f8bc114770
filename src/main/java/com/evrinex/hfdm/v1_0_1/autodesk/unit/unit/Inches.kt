package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.In
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InchDoubleQuote

/**
 * Inches unit definition
 */
object Inches : UnitDefinition(
  uid = "autodesk.unit.unit:inches-1.0.1",
  name = "Inches",
  localizedName = mapOf(
    "fr-fr" to "Pouces",
    "de-de" to "Zoll",
    "pl-pl" to "Cale",
    "es-es" to "Pulgadas",
    "ru-ru" to "Дюймы",
    "en-gb" to "Inches",
    "ja-jp" to "インチ",
    "zh-cn" to "英寸",
    "cs-cz" to "Palce",
    "zh-tw" to "英寸",
    "ko-kr" to "인치",
    "pt-br" to "Polegadas",
    "it-it" to "Pollici",
    "en-us" to "Inches",
  ),
  unitSystem = UnitSystem.Imperial,
  symbols = setOf(In, InchDoubleQuote),
  derivedUnits = mapOf(Centimeters to 1),
  magnitude = 2.54
)
