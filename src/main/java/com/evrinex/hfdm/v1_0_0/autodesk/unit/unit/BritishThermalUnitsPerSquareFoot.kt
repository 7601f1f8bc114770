/*
 * Declares British thermal units per square foot as an imperial UnitDefinition singleton that
 * carries a localized name table, one symbol and a breakdown into component units.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.BtuPerFtSup2

/**
 * Unlike most of its neighbours, derivedUnits names its components with fully qualified paths into
 * the v1_0_1 package. BritishThermalUnits and SquareFeet therefore resolve to those definitions,
 * not to same-package objects, even though this id ends in 1.0.0. The powers 1 and -1 give
 * BTU/ft².
 */
object BritishThermalUnitsPerSquareFoot : UnitDefinition(
  id = "autodesk.unit.unit:britishThermalUnitsPerSquareFoot-1.0.0",
  name = "British thermal units per square foot",
  displayName = mapOf(
    "fr-fr" to "Unités thermiques britanniques par pied carré",
    "de-de" to "British Thermal Units pro Quadratfuß",
    "pl-pl" to "Brytyjskie jednostki ciepła na stopę kwadratową",
    "es-es" to "Unidades térmicas británicas por pie cuadrado",
    "ru-ru" to "Британские тепловые единицы на квадратный фут",
    "en-gb" to "British thermal units per square foot",
    "ja-jp" to "英国熱量単位/平方フィート",
    "zh-cn" to "英制热量单位/平方英尺",
    "cs-cz" to "Britské tepelné jednotky na čtvereční stopu",
    "zh-tw" to "英制熱量單位 (BTU)/平方英尺",
    "ko-kr" to "제곱 피트당 영국 열 단위",
    "pt-br" to "Unidades térmicas britânicas por pé quadrado",
    "it-it" to "Unità di misura termiche britanniche per piede quadrato",
    "en-us" to "British thermal units per square foot"
  ),
  preferredUnitSystem = UnitSystem.Imperial,
  symbols = setOf(BtuPerFtSup2),
  derivedUnits = mapOf(
    com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnits to 1,
    com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareFeet to -1
  )
)
