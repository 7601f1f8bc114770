/*
 * Declares pounds mass per foot, a mass-per-length unit, as a single UnitDefinition object built
 * from PoundsMass over Feet, with two symbol objects attached.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbMassPerFt
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbmPerFt

/**
 * The typeId suffix -1.0.1 matches the v1_0_1 package. Feet to -1 puts length in the denominator,
 * so the map reads as mass per unit length.
 */
object PoundsMassPerFoot : UnitDefinition(
  typeId = "autodesk.unit.unit:poundsMassPerFoot-1.0.1",
  displayName = "Pounds mass per foot",
  localizedDisplayNames = mapOf(
    "fr-fr" to "Livres-masse par pied",
    "de-de" to "Pound-mass pro Fuß",
    "pl-pl" to "Funty-masy na stopę",
    "es-es" to "Libras masa por pie",
    "ru-ru" to "Фунт-масса на фут",
    "en-gb" to "Pounds mass per foot",
    "ja-jp" to "質量ポンド/フィート",
    "zh-cn" to "磅质量/英尺",
    "cs-cz" to "Libry – objem na stopu",
    "zh-tw" to "磅質量/英尺",
    "ko-kr" to "피트당 파운드 질량",
    "pt-br" to "Libras-massa por pé",
    "it-it" to "Libbre-massa per piede",
    "en-us" to "Pounds mass per foot",
  ),
  unitSystem = UnitSystem.Imperial,
  forgeTypeIds = setOf(LbmPerFt, LbMassPerFt),
  unitDimensions = mapOf(PoundsMass to 1, Feet to -1),
)
