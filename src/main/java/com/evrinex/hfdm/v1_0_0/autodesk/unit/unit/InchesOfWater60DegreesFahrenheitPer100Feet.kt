/*
 * Defines a pressure gradient, inches of water at 60 °F per 100 feet, as a singleton whose
 * decomposition combines two other units. These are InchesOfWater60DegreesFahrenheit to the power
 * 1 and Feet to the power -1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InDashWgPer100ft

/**
 * The 100-foot span has no unit of its own. It shows up only as the multiplier 0.01, which is 1
 * divided by 100. The sole symbol is InDashWgPer100ft, and every locale name keeps the "per 100
 * feet" wording.
 */
object InchesOfWater60DegreesFahrenheitPer100Feet : UnitDefinition(
    id = "autodesk.unit.unit:inchesOfWater60DegreesFahrenheitPer100Feet-1.0.0",
    name = "Inches of water (60 °F) per 100 feet",
    displayNames = mapOf(
        "fr-fr" to "Pouces d'eau (60 °F) pour 100 pieds",
        "de-de" to "Zoll Wasser (60 °F) pro 100 Fuß",
        "pl-pl" to "Cale słupa wody (60 °F) na 100 stóp",
        "es-es" to "Pulgadas de agua (60 °F) por 100 pies",
        "ru-ru" to "Дюймы водяного столба (60 °F) на 100 футов",
        "en-gb" to "Inches of water (60 °F) per 100 feet",
        "ja-jp" to "水柱インチ(60 °F)/100 フィート",
        "zh-cn" to "英寸水柱(60 °F)/100 英尺",
        "cs-cz" to "Palce vody (60 °F) na 100 stop",
        "zh-tw" to "英寸水柱 (60 °F)/百英尺",
        "ko-kr" to "100피트당 물 인치(60°F)",
        "pt-br" to "Polegadas de água (60 °F) por 100 pés",
        "it-it" to "Pollici di acqua (60 °F) per 100 piedi",
        "en-us" to "Inches of water (60 °F) per 100 feet",
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(InDashWgPer100ft),
    decomposition = mapOf(
        InchesOfWater60DegreesFahrenheit to 1,
        Feet to -1,
    ),
    conversionMultiplier = 0.01,
)
