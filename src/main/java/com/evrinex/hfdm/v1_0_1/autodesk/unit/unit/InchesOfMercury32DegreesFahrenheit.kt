package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InHg

/**
 * Inches of mercury (32 °F) unit definition
 */
object InchesOfMercury32DegreesFahrenheit : UnitDefinition(
  uid = "autodesk.unit.unit:inchesOfMercury32DegreesFahrenheit-1.0.1",
  name = "Inches of mercury (32 °F)",
  localizedName = mapOf(
    "fr-fr" to "Pouces de mercure (32 °F)",
    "de-de" to "Zoll Quecksilber (32 °F)",
    "pl-pl" to "Cale słupa rtęci (32 °F)",
    "es-es" to "Pulgadas de mercurio (32 °F)",
    "ru-ru" to "Дюймы ртутного столба (32 °F)",
    "en-gb" to "Inches of mercury (32 °F)",
    "ja-jp" to "水銀柱インチ(32 °F)",
    "zh-cn" to "英寸汞柱(32 °F)",
    "cs-cz" to "Palce rtuti (32 °F)",
    "zh-tw" to "英寸汞柱 (32 °F)",
    "ko-kr" to "수은 인치(32°F)",
    "pt-br" to "Polegadas de mercúrio (32 °F)",
    "it-it" to "Pollici di mercurio (32 °F)",
    "en-us" to "Inches of mercury (32 °F)",
  ),
  unitSystem = UnitSystem.Imperial,
  symbols = setOf(InHg),
  derivedUnits = mapOf(Pascals to 1),
  magnitude = 3386.389
)
