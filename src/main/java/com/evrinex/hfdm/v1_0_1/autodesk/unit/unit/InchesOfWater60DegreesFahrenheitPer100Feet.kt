/*
 * Defines inches of water (60 °F) per 100 feet as one UnitDefinition singleton. Its constructor
 * receives an id, an English name, fourteen display names keyed by lowercase language-region tags,
 * the Imperial system, one symbol, the component units and a conversion factor.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InDashWgPer100ft

/**
 * The components pair InchesOfWater60DegreesFahrenheit with 1 and Feet with -1, which by itself
 * describes a per-foot quotient. conversionFactor 0.01 (that is, 1/100) matches the 100-foot span
 * in the name. It is the only object in this set that passes one.
 */
object InchesOfWater60DegreesFahrenheitPer100Feet : UnitDefinition(
    "autodesk.unit.unit:inchesOfWater60DegreesFahrenheitPer100Feet-1.0.1",
    "Inches of water (60 °F) per 100 feet",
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
        "en-us" to "Inches of water (60 °F) per 100 feet"
    ),
    system = UnitSystem.Imperial,
    symbols = setOf(
        InDashWgPer100ft
    ),
    components = mapOf(InchesOfWater60DegreesFahrenheit to 1, Feet to -1),
    conversionFactor = 0.01
)
