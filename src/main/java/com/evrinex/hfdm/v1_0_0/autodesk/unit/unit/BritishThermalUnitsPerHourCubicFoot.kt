/*
 * Defines the imperial unit of BTU per hour per cubic foot by combining the per-hour rate object
 * with CubicFeet, rather than listing the simplest units directly. The fourteen locale names and
 * the single symbol are passed in the same constructor call, next to that combination.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.BtuPerHFtSup3

/**
 * Expanding the nested BritishThermalUnitsPerHour entry gives BritishThermalUnits^1 · Hours^-1 ·
 * CubicFeet^-1. Changing the rate object's map therefore changes this unit's makeup as well.
 */
object BritishThermalUnitsPerHourCubicFoot : UnitDefinition(
    "autodesk.unit.unit:britishThermalUnitsPerHourCubicFoot-1.0.0",
    "British thermal units per hour cubic foot",
    mapOf(
        "fr-fr" to "Unités thermiques britanniques par heure-pied cube",
        "de-de" to "BTU (British Thermal Units) pro Stunde und Kubikfuß",
        "pl-pl" to "Brytyjskie jednostki ciepła na godzinę, stopę sześcienną",
        "es-es" to "Unidades térmicas británicas por hora pie cúbico",
        "ru-ru" to "Британские тепловые единицы в час на кубический фут",
        "en-gb" to "British thermal units per hour cubic foot",
        "ja-jp" to "英国熱量単位/時・立方フィート",
        "zh-cn" to "英制热量单位/小时立方英尺",
        "cs-cz" to "Britské tepelné jednotky za hodinu a krychlovou stopu",
        "zh-tw" to "英制熱量單位 (BTU)/小時立方英尺",
        "ko-kr" to "시간당 영국 열 단위/세제곱 피트",
        "pt-br" to "Unidades térmicas britânicas por hora por pé cúbico",
        "it-it" to "Unità di misura termiche britanniche per piede cubo all'ora",
        "en-us" to "British thermal units per hour cubic foot",
    ),
    UnitSystem.Imperial,
    setOf(BtuPerHFtSup3),
        baseUnits = mapOf(
            BritishThermalUnitsPerHour to 1,
            CubicFeet to -1,
        )
)
