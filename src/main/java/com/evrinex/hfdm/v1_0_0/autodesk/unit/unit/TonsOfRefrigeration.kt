/*
 * Defines tons of refrigeration as an imperial unit expressed as 12000 British thermal units per
 * hour, with two symbols.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Ton
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TonOfRefrigeration

/**
 * The multiplier scales the single BritishThermalUnitsPerHour base at power 1, so 1 ton is 12000
 * BTU/h and 2.5 tons is 30000 BTU/h. The symbol set carries both TonOfRefrigeration and the
 * shorter Ton. The fr-fr name is singular while the others are plural.
 */
public object TonsOfRefrigeration : UnitDefinition(
    "autodesk.unit.unit:tonsOfRefrigeration-1.0.0",
    "Tons of refrigeration",
    mapOf(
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
        "en-us" to "Tons of refrigeration"
    ),
    UnitSystem.Imperial,
    setOf(
        TonOfRefrigeration,
        Ton
    ),
    units = mapOf(
        BritishThermalUnitsPerHour to 1
    ),
    multiplier = 12000.0
)
