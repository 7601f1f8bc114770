/*
 * Declares pounds mass as an imperial mass unit stated directly against Kilograms, mixing symbol
 * and unit objects from the 1.0.0 and 1.0.1 packages.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMassText
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kilograms
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbMass
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Lbm

/**
 * Unlike the composite units beside it, this one passes conversionFactor. 0.45359237 is the exact
 * number of kilograms in one pound, and Kilograms to 1 names the unit that factor relates to.
 */
object PoundsMass : UnitDefinition(
  typeId = "autodesk.unit.unit:poundsMass-1.0.1",
  displayName = "Pounds mass",
  localizedDisplayNames = mapOf(
    "fr-fr" to "Livres-masse",
    "de-de" to "Pound-mass",
    "pl-pl" to "Funty-masy",
    "es-es" to "Libras masa",
    "ru-ru" to "Фунт-масса",
    "en-gb" to "Pounds mass",
    "ja-jp" to "質量ポンド",
    "zh-cn" to "磅质量",
    "cs-cz" to "Libry – objem",
    "zh-tw" to "磅質量",
    "ko-kr" to "파운드 질량",
    "pt-br" to "Libras-massa",
    "it-it" to "Libbre-massa",
    "en-us" to "Pounds mass",
  ),
  unitSystem = UnitSystem.Imperial,
  forgeTypeIds = setOf(LbMass, Lbm, LbMassText),
  unitDimensions = mapOf(Kilograms to 1),
  conversionFactor = 0.45359237,
)
