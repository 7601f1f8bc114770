/*
 * Declares the ton of refrigeration as an imperial cooling-rate unit scaled from British thermal
 * units per hour.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Ton
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.TonOfRefrigeration

/**
 * Both TonOfRefrigeration and the shorter Ton are attached as symbols of this one definition.
 * BritishThermalUnitsPerHour has exponent 1 and the factor 12000.0, so 3 tons of refrigeration
 * come to 36000 British thermal units per hour.
 */
object TonsOfRefrigeration : UnitDefinition(
    id = "autodesk.unit.unit:tonsOfRefrigeration-1.0.1",
    name = "Tons of refrigeration",
    localizedDescriptions = mapOf(
        "fr-fr" to "Tonne de réfrigération",
        "de-de" to "Kühltonne",
        "pl-pl" to "Tony chłodzenia",
        "es-es" to "Toneladas de refrigeración",
        "ru-ru" to "Тонны охлаждения",
        "en-gb" to "Tons of refrigeration",
        "ja-jp" to "冷凍トン",
        "zh-cn" to "冷吨",
        "cs-cz" to "Tuny chladiva",
        "zh-tw" to "冷凍噸",
        "ko-kr" to "냉동 톤",
        "pt-br" to "Toneladas de refrigeração",
        "it-it" to "Tonnellate di raffreddamento",
        "en-us" to "Tons of refrigeration",
    ),
    unitSystem = UnitSystem.Imperial,
    unitSymbols = setOf(TonOfRefrigeration, Ton),
    foundationUnits = mapOf(BritishThermalUnitsPerHour to 1),
    scaleFactor = 12000.0,
)
