package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Hp

/**
 * Horsepower unit definition
 */
object Horsepower : UnitDefinition(
  uid = "autodesk.unit.unit:horsepower-1.0.1",
  name = "Horsepower",
  localizedName = mapOf(
    "fr-fr" to "Chevaux-vapeur",
    "de-de" to "Pferdestärken",
    "pl-pl" to "Koń mechaniczny",
    "es-es" to "Potencia en CV",
    "ru-ru" to "Лошадиные силы",
    "en-gb" to "Horsepower",
    "ja-jp" to "馬力",
    "zh-cn" to "马力",
    "cs-cz" to "Koně",
    "zh-tw" to "馬力",
    "ko-kr" to "마력",
    "pt-br" to "Cavalo-vapor",
    "it-it" to "Cavallo-vapore",
    "en-us" to "Horsepower",
  ),
  unitSystem = UnitSystem.Imperial,
  symbols = setOf(Hp),
  derivedUnits = mapOf(PoundForceFeet to 1, Minutes to -1),
  magnitude = 33000.0
)
