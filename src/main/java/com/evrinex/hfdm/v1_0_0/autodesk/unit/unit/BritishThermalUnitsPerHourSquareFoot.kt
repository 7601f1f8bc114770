/*
 * Defines BTU per hour per square foot as an imperial unit by dividing the per-hour rate object by
 * SquareFeet. It is also a building block: the per-square-foot-per-degree unit in this package
 * uses it as its numerator.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.BtuPerHFtSup2

/**
 * The exponents here are 1 and -1, so the full expansion is BritishThermalUnits^1 · Hours^-1 ·
 * SquareFeet^-1. The square comes from the SquareFeet object, not from an exponent of 2 on Feet.
 */
object BritishThermalUnitsPerHourSquareFoot : UnitDefinition(
    "autodesk.unit.unit:britishThermalUnitsPerHourSquareFoot-1.0.0",
    "British thermal units per hour square foot",
    mapOf(
        "fr-fr" to "Unités thermiques britanniques par heure-pied carré",
        "de-de" to "BTU (British Thermal Units) pro Stunde und Quadratfuß",
        "pl-pl" to "Brytyjskie jednostki ciepła na godzinę, stopę kwadratową",
        "es-es" to "Unidades térmicas británicas por hora pie cuadrado",
        "ru-ru" to "Британские тепловые единицы в час на квадратный фут",
        "en-gb" to "British thermal units per hour square foot",
        "ja-jp" to "英国熱量単位/時・平方フィート",
        "zh-cn" to "英制热量单位/小时平方英尺",
        "cs-cz" to "Britské tepelné jednotky za hodinu a čtvereční stopu",
        "zh-tw" to "英制熱量單位 (BTU)/小時平方英尺",
        "ko-kr" to "시간당 영국 열 단위/제곱 피트",
        "pt-br" to "Unidades térmicas britânicas por hora por pé quadrado",
        "it-it" to "Unità di misura termiche britanniche per piede quadro all'ora",
        "en-us" to "British thermal units per hour square foot",
    ),
    UnitSystem.Imperial,
    setOf(BtuPerHFtSup2),
        baseUnits = mapOf(
            BritishThermalUnitsPerHour to 1,
            SquareFeet to -1,
        )
)
