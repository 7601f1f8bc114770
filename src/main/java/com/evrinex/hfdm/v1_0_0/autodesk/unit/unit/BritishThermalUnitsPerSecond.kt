/*
 * Declares British thermal units per second as an imperial UnitDefinition singleton whose data is
 * passed entirely through the superclass constructor.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.BtuPerS

/**
 * The id ends in a version suffix that matches the package, and the displayName keys are lowercase
 * language-region tags, with en-gb and en-us equal to name. derivedUnits puts BritishThermalUnits
 * at power 1 over Seconds at power -1.
 */
object BritishThermalUnitsPerSecond : UnitDefinition(
  id = "autodesk.unit.unit:britishThermalUnitsPerSecond-1.0.0",
  name = "British thermal units per second",
  displayName = mapOf(
    "fr-fr" to "Unités thermiques britanniques par seconde",
    "de-de" to "BTU (British Thermal Units) pro Sekunde",
    "pl-pl" to "Brytyjskie jednostki ciepła na sekundę",
    "es-es" to "Unidades térmicas británicas por segundo",
    "ru-ru" to "Британские тепловые единицы в секунду",
    "en-gb" to "British thermal units per second",
    "ja-jp" to "英国熱量単位/秒",
    "zh-cn" to "英制热量单位/秒",
    "cs-cz" to "Britské tepelné jednotky za sekundu",
    "zh-tw" to "英制熱量單位 (BTU)/秒",
    "ko-kr" to "초당 영국 열 단위",
    "pt-br" to "Unidades térmicas britânicas por segundo",
    "it-it" to "Unità di misura termiche britanniche al secondo",
    "en-us" to "British thermal units per second"
  ),
  preferredUnitSystem = UnitSystem.Imperial,
  symbols = setOf(BtuPerS),
  derivedUnits = mapOf(BritishThermalUnits to 1, Seconds to -1)
)
