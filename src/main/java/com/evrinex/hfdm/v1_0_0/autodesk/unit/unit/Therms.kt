/*
 * Defines an imperial unit as a singleton UnitDefinition expressed as a scaled
 * BritishThermalUnits, with one symbol and translated names.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Therm

/**
 * BritishThermalUnits resolves to the same-package object because nothing here imports another
 * one, and multiplier = 100000.0 scales that single power-1 component.
 */
object Therms : UnitDefinition(
    id = "autodesk.unit.unit:therms-1.0.0",
    name = "Therms",
    i18n = mapOf(
        "fr-fr" to "Unités thermiques",
        "de-de" to "Therm",
        "pl-pl" to "Thermy",
        "es-es" to "Unidades térmicas",
        "ru-ru" to "Термы",
        "en-gb" to "Therms",
        "ja-jp" to "サーム",
        "zh-cn" to "克卡",
        "cs-cz" to "Thermy (jednotky tepla)",
        "zh-tw" to "千卡",
        "ko-kr" to "섬",
        "pt-br" to "Unidade de calor",
        "it-it" to "Therm",
        "en-us" to "Therms",
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(
        Therm,
    ),
    baseUnits = mapOf(
        BritishThermalUnits to 1,
    ),
    multiplier = 100000.0,
)
