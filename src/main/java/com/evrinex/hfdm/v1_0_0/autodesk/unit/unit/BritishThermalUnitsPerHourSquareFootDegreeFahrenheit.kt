/*
 * Defines BTU per hour per square foot per degree Fahrenheit as an imperial unit through a
 * two-level chain. This unit divides the per-hour-per-square-foot unit by FahrenheitInterval, and
 * that unit in turn divides the per-hour unit by SquareFeet. Editing either of those two objects
 * changes this one.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.BtuPerHFtSup2DegreeF

/**
 * Unfolding both levels gives BritishThermalUnits^1 · Hours^-1 · SquareFeet^-1 ·
 * FahrenheitInterval^-1. Each object's constructor reads another object, and the JVM initializes
 * the referenced one first, so the chain of references between these objects must never loop back
 * on itself.
 */
object BritishThermalUnitsPerHourSquareFootDegreeFahrenheit : UnitDefinition(
    "autodesk.unit.unit:britishThermalUnitsPerHourSquareFootDegreeFahrenheit-1.0.0",
    "British thermal units per hour square foot degree Fahrenheit",
    mapOf(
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
        "en-us" to "British thermal units per hour square foot degree Fahrenheit",
    ),
    UnitSystem.Imperial,
    setOf(BtuPerHFtSup2DegreeF),
        baseUnits = mapOf(
            BritishThermalUnitsPerHourSquareFoot to 1,
            FahrenheitInterval to -1,
        )
)
