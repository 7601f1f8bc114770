package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InDashWg

/**
 * Inches of water (60 °F) unit definition
 */
object InchesOfWater60DegreesFahrenheit : UnitDefinition(
  uid = "autodesk.unit.unit:inchesOfWater60DegreesFahrenheit-1.0.1",
  name = "Inches of water (60 °F)",
  localizedName = mapOf(
    "fr-fr" to "Pouces d'eau (60 °F)",
    "de-de" to "Zoll Wasser (60 °F)",
    "pl-pl" to "Cale słupa wody (60 °F)",
    "es-es" to "Pulgadas de agua (60 °F)",
    "ru-ru" to "Дюймы водяного столба (60 °F)",
    "en-gb" to "Inches of water (60 °F)",
    "ja-jp" to "水柱インチ(60 °F)",
    "zh-cn" to "英寸水柱(60 °F)",
    "cs-cz" to "Palce vody (60 °F)",
    "zh-tw" to "英寸水柱 (60 °F)",
    "ko-kr" to "물 인치(60°F)",
    "pt-br" to "Polegadas de água (60 °F)",
    "it-it" to "Pollici di acqua (60 °F)",
    "en-us" to "Inches of water (60 °F)",
  ),
  unitSystem = UnitSystem.Imperial,
  symbols = setOf(InDashWg),
  derivedUnits = mapOf(Pascals to 1),
  magnitude = 248.84
)
