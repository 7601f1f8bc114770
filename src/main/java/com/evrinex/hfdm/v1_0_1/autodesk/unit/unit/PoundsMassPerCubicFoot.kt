/*
 * Declares pounds mass per cubic foot, a density unit, as a single UnitDefinition object. Its
 * dimensions chain through PoundsMass, which is itself stated in Kilograms with its own factor.
 * One of its three symbols, LbMassTextPerFtSup3, comes from the 1.0.0 symbol package.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMassTextPerFtSup3
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbMassPerFtSup3
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbmPerFtSup3

/**
 * No conversionFactor is passed, so UnitDefinition's default applies. Renaming PoundsMass or
 * CubicFeet breaks this declaration at compile time.
 */
object PoundsMassPerCubicFoot : UnitDefinition(
  typeId = "autodesk.unit.unit:poundsMassPerCubicFoot-1.0.1",
  displayName = "Pounds mass per cubic foot",
  localizedDisplayNames = mapOf(
    "fr-fr" to "Livres-masse par pied cube",
    "de-de" to "Pound-mass pro Kubikfuß",
    "pl-pl" to "Funty-masy na stopę sześcienną",
    "es-es" to "Libras masa por pie cúbico",
    "ru-ru" to "Фунт-масса на кубический фут",
    "en-gb" to "Pounds mass per cubic foot",
    "ja-jp" to "質量ポンド/立方フィート",
    "zh-cn" to "磅质量/立方英尺",
    "cs-cz" to "Libry – objem na krychlovou stopu",
    "zh-tw" to "磅質量/立方英尺",
    "ko-kr" to "세제곱 피트당 파운드 질량",
    "pt-br" to "Libras-massa por pé cúbico",
    "it-it" to "Libbre-massa per piede cubo",
    "en-us" to "Pounds mass per cubic foot",
  ),
  unitSystem = UnitSystem.Imperial,
  forgeTypeIds = setOf(LbmPerFtSup3, LbMassTextPerFtSup3, LbMassPerFtSup3),
  unitDimensions = mapOf(PoundsMass to 1, CubicFeet to -1),
)
