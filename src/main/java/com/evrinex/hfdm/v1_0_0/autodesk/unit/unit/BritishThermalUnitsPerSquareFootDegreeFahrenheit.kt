/*
 * Declares the imperial unit for heat per unit area per Fahrenheit interval as a singleton
 * UnitDefinition. It holds no logic, since every field is fixed at construction. It depends on the
 * symbol object BtuPerFtSup2DegreeF and on three unit objects from the v1_0_1 package.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.BtuPerFtSup2DegreeF

/**
 * BritishThermalUnits at 1, SquareFeet at -1 and FahrenheitInterval at -1 combine as BTU/(ft²·°F).
 * Like BritishThermalUnitsPerSquareFoot, it uses fully qualified v1_0_1 components, whereas
 * BritishThermalUnitsPerPoundDegreeFahrenheit takes FahrenheitInterval from this package.
 */
object BritishThermalUnitsPerSquareFootDegreeFahrenheit : UnitDefinition(
  id = "autodesk.unit.unit:britishThermalUnitsPerSquareFootDegreeFahrenheit-1.0.0",
  name = "British thermal units per square foot degree Fahrenheit",
  displayName = mapOf(
    "fr-fr" to "Unités thermiques britanniques par pied carré-degré Fahrenheit",
    "de-de" to "BTU (British Thermal Units) pro Quadratfuß und Grad Fahrenheit",
    "pl-pl" to "Brytyjskie jednostki ciepła na stopę kwadratową, stopień Fahrenheita",
    "es-es" to "Unidades térmicas británicas por pie cuadrado grados Fahrenheit",
    "ru-ru" to "Британские тепловые единицы на квадратный фут в градусах Фаренгейта",
    "en-gb" to "British thermal units per square foot degree Fahrenheit",
    "ja-jp" to "英国熱量単位/平方フィート華氏度",
    "zh-cn" to "英制热量单位/平方英尺华氏度",
    "cs-cz" to "Britské tepelné jednotky na čtvereční stopu a stupeň Fahrenheita",
    "zh-tw" to "英制熱量單位 (BTU)/平方英尺華氏度",
    "ko-kr" to "제곱 피트당 영국 열 단위 화씨도",
    "pt-br" to "Unidades térmicas britânicas por pé quadrado grau Fahrenheit",
    "it-it" to "Unità di misura termiche britanniche per piede quadro grado Fahrenheit",
    "en-us" to "British thermal units per square foot degree Fahrenheit"
  ),
  preferredUnitSystem = UnitSystem.Imperial,
  symbols = setOf(BtuPerFtSup2DegreeF),
  derivedUnits = mapOf(
    com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnits to 1,
    com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareFeet to -1,
    com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.FahrenheitInterval to -1
  )
)
