/*
 * Defines the imperial unit for heat per unit mass per Fahrenheit interval as a singleton
 * UnitDefinition. It is built once from constructor arguments and has no behaviour of its own. It
 * is composed from two other unit objects, BritishThermalUnitsPerPound and FahrenheitInterval, and
 * both are resolved from this same package.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.BtuPerLbDegreeF

/**
 * derivedUnits pairs each component with an integer power: BritishThermalUnitsPerPound at 1 and
 * FahrenheitInterval at -1, which gives the quotient (BTU/lb)/°F.
 */
object BritishThermalUnitsPerPoundDegreeFahrenheit : UnitDefinition(
  id = "autodesk.unit.unit:britishThermalUnitsPerPoundDegreeFahrenheit-1.0.0",
  name = "British thermal units per pound degree Fahrenheit",
  displayName = mapOf(
    "fr-fr" to "Unités thermiques britanniques par livre-degré Fahrenheit",
    "de-de" to "BTU (British Thermal Units) pro Pfund und Grad Fahrenheit",
    "pl-pl" to "Brytyjskie jednostki ciepła na funt, stopień Fahrenheita",
    "es-es" to "Unidades térmicas británicas por libra grado Fahrenheit",
    "ru-ru" to "Британские тепловые единицы на фунт в градусах Фаренгейта",
    "en-gb" to "British thermal units per pound degree Fahrenheit",
    "ja-jp" to "英国熱量単位/ポンド華氏度",
    "zh-cn" to "英制热量单位/磅华氏度",
    "cs-cz" to "Britské tepelné jednotky na libru stupeň Fahrenheita",
    "zh-tw" to "英制熱量單位 (BTU)/磅華氏度",
    "ko-kr" to "파운드당 영국 열 단위 화씨도",
    "pt-br" to "Unidades térmicas britânicas por libra por grau Fahrenheit",
    "it-it" to "Unità di misura termiche britanniche per libbra grado Fahrenheit",
    "en-us" to "British thermal units per pound degree Fahrenheit"
  ),
  preferredUnitSystem = UnitSystem.Imperial,
  symbols = setOf(BtuPerLbDegreeF),
  derivedUnits = mapOf(BritishThermalUnitsPerPound to 1, FahrenheitInterval to -1)
)
