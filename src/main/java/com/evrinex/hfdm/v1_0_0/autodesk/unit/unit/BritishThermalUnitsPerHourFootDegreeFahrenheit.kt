/*
 * Defines BTU per hour per foot per degree Fahrenheit as an imperial unit with three factors. The
 * per-hour rate object has exponent 1, and Feet and FahrenheitInterval each have exponent -1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.BtuPerHFtDegreeF

/**
 * Written out fully, the map stands for BritishThermalUnits^1 · Hours^-1 · Feet^-1 ·
 * FahrenheitInterval^-1, so only one of the four factors is in the numerator. The temperature
 * factor is FahrenheitInterval, not a unit on the Fahrenheit temperature scale itself.
 */
object BritishThermalUnitsPerHourFootDegreeFahrenheit : UnitDefinition(
    "autodesk.unit.unit:britishThermalUnitsPerHourFootDegreeFahrenheit-1.0.0",
    "British thermal units per hour foot degree Fahrenheit",
    mapOf(
        "fr-fr" to "Unités thermiques britanniques par heure-pied-degré Fahrenheit",
        "de-de" to "BTU (British Thermal Units) pro Stunde, Fuß und Grad Fahrenheit",
        "pl-pl" to "Brytyjskie jednostki ciepła na godzinę, stopę, stopień Fahrenheita",
        "es-es" to "Unidades térmicas británicas por hora pie grado Fahrenheit",
        "ru-ru" to "Британские тепловые единицы в час на фут в градусах Фаренгейта",
        "en-gb" to "British thermal units per hour foot degree Fahrenheit",
        "ja-jp" to "英国熱量単位/時・フィート華氏度",
        "zh-cn" to "英制热量单位/小时英尺华氏度",
        "cs-cz" to "Britské tepelné jednotky za hodinu a stopu stupeň Fahrenheita",
        "zh-tw" to "英制熱量單位 (BTU)/小時英尺華氏度",
        "ko-kr" to "시간당 영국 열 단위 피트 화씨도",
        "pt-br" to "Unidades térmicas britânicas por hora por grau Fahrenheit",
        "it-it" to "Unità di misura termiche britanniche per piede all'ora grado Fahrenheit",
        "en-us" to "British thermal units per hour foot degree Fahrenheit",
    ),
    UnitSystem.Imperial,
    setOf(BtuPerHFtDegreeF),
        baseUnits = mapOf(
            BritishThermalUnitsPerHour to 1,
            Feet to -1,
            FahrenheitInterval to -1,
        )
)
