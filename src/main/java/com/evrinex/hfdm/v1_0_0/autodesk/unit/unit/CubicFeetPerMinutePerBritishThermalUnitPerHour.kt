@file:Suppress("KDocUnresolvedReference", "KDocMissingDocumentation")

package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup3HPerMinBtu

/**
 * Cubic feet per minute per British thermal unit per hour
 *
 * Namespace: autodesk.unit
 *
 * Version:   1.0.0
 *
 * Type:      Unit
 *
 * System:    Imperial
 *
 * Factors:   CubicFeetPerMinute:1, BritishThermalUnitsPerHour:-1
 *
 *
 * Symbols:     FtSup3HPerMinBtu
 *
 */
object CubicFeetPerMinutePerBritishThermalUnitPerHour: UnitDefinition(id="autodesk.unit.unit:cubicFeetPerMinutePerBritishThermalUnitPerHour-1.0.0",
  description = mapOf(
    "fr-fr" to "Pieds cubes par minute par unité thermique britannique par heure",
    "de-de" to "Kubikfuß pro Minute pro BTU (British Thermal) Unit pro Stunde",
    "pl-pl" to "Stopy sześcienne na minutę na brytyjską jednostkę cieplną na godzinę",
    "es-es" to "Pies cúbicos por minuto por unidad térmica británica por hora",
    "ru-ru" to "Кубические футы в минуту на британские тепловые единицы в час",
    "en-gb" to "Cubic feet per minute per British thermal unit per hour",
    "ja-jp" to "立方フィート/分/英国熱量単位/時",
    "zh-cn" to "立方英尺/分钟/英制热量单位/小时",
    "cs-cz" to "Krychlové stopy za minutu na britskou tepelnou jednotku za hodinu",
    "zh-tw" to "立方英尺/分鐘/英制熱量單位 (BTU)/小時",
    "ko-kr" to "시간당 영국 열 단위당 분당 세제곱 피트",
    "pt-br" to "Pés cúbicos por minuto por unidade térmica inglesa por hora",
    "it-it" to "Piedi cubi al minuto per unità di misura termica britannica all'ora",
    "en-us" to "Cubic feet per minute per British thermal unit per hour"
  ),
  title = "Cubic feet per minute per British thermal unit per hour",
  symbols = setOf( FtSup3HPerMinBtu ),
  unitSystem = UnitSystem.Imperial,
  logFactors = mapOf(
    com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicFeetPerMinute to 1,
com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnitsPerHour to -1
  )
)
