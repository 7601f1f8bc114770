/*
 * Defines the imperial unit "Square feet" with three symbol objects, Sf, FtSup2 and FtCaret2, and
 * a derivation from Feet to power 2.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtCaret2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Sf

/**
 * Feet here is unqualified, so it is the v1_0_0 Feet from this package and not the v1_0_1 Feet
 * that Slugs names explicitly. Switching to the other package would change which definition this
 * unit depends on.
 */
public object SquareFeet : UnitDefinition(
  identifier = "autodesk.unit.unit:squareFeet-1.0.0",
  displayName = "Square feet",
  localizedDisplayNames = mapOf(
    "fr-fr" to "Pieds carrés",
    "de-de" to "Quadratfuß",
    "pl-pl" to "Stopy kwadratowe",
    "es-es" to "Pies cuadrados",
    "ru-ru" to "Квадратные футы",
    "en-gb" to "Square feet",
    "ja-jp" to "平方フィート",
    "zh-cn" to "平方英尺",
    "cs-cz" to "Čtverečné stopy",
    "zh-tw" to "平方英尺",
    "ko-kr" to "제곱 피트",
    "pt-br" to "Pés quadrados",
    "it-it" to "Piedi quadri",
    "en-us" to "Square feet",
  ),
  unitSystem = UnitSystem.Imperial,
  symbol = setOf(
    Sf,
    FtSup2,
    FtCaret2,
  ),
  derivedFrom = mapOf(
    Feet to 2,
  ),
)
