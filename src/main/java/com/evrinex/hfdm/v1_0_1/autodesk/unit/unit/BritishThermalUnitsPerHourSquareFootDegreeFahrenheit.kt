/*
 * Defines an imperial unit by layering a Fahrenheit interval onto an existing compound unit
 * instead of listing base units. Its definition therefore depends on
 * BritishThermalUnitsPerHourSquareFoot, and that object is initialized first whenever this one is
 * touched.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.BtuPerHFtSup2DegreeF

/**
 * The component map has only two entries, but expanding the nested unit traces through to three:
 * BritishThermalUnitsPerHourSquareFoot (1) becomes BritishThermalUnitsPerHour 1 and SquareFeet -1,
 * and FahrenheitInterval -1 is added. That matches the three-part foot-based sibling, except that
 * here the length is SquareFeet.
 */
object BritishThermalUnitsPerHourSquareFootDegreeFahrenheit: UnitDefinition(
    id = "autodesk.unit.unit:britishThermalUnitsPerHourSquareFootDegreeFahrenheit-1.0.1",
    name = "British thermal units per hour square foot degree Fahrenheit",
    displayNames = mapOf(
        "fr-fr" to "Unités thermiques britanniques par heure-pied carré-degré Fahrenheit",
        "de-de" to "BTU (British Thermal Units) pro Stunde, Quadratfuß und Grad Fahrenheit",
        "pl-pl" to "Brytyjskie jednostki ciepła na godzinę, stopę kwadratową, stopień Fahrenheita",
        "es-es" to "Unidades térmicas británicas por hora pie cuadrado grado Fahrenheit",
        "ru-ru" to "Британские тепловые единицы в час на кв. фут в градусах Фаренгейта",
        "en-gb" to "British thermal units per hour square foot degree Fahrenheit",
        "ja-jp" to "英国熱量単位/時・平方フィート華氏度",
        "zh-cn" to "英制热量单位/小时平方英尺华氏度",
        "cs-cz" to "Britské teplotní jednotky za hodinu, čtvereční stopu, stupně Fahrenheita",
        "zh-tw" to "英制熱量單位 (BTU)/小時平方英尺華氏度",
        "ko-kr" to "시간당 영국 열 단위 제곱 피트 화씨도",
        "pt-br" to "Unidades térmicas britânicas por hora por pé quadrado por grau Fahrenheit",
        "it-it" to "Unità di misura termiche britanniche per piede quadro all'ora grado Fahrenheit",
        "en-us" to "British thermal units per hour square foot degree Fahrenheit"
    ),
    unitSystem = UnitSystem.Imperial,
    symbol = setOf(BtuPerHFtSup2DegreeF),
    unitComponents = mapOf(
        BritishThermalUnitsPerHourSquareFoot to 1,
        FahrenheitInterval to -1
    ),
)
