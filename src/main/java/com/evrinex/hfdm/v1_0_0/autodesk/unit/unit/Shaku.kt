/*
 * Defines "Shaku" as an imperial UnitDefinition derived from Meters to power 1. It adds the factor
 * objects Ten to power 1 and ThirtyThree to power -1 as dimensions.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Ten
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.ThirtyThree

/**
 * The symbol is written with its full package name because, inside this file, the short name Shaku
 * refers to this object itself and not to the symbol object. Siemens uses the same approach.
 */
public object Shaku : UnitDefinition(
  identifier = "autodesk.unit.unit:shaku-1.0.0",
  displayName = "Shaku",
  localizedDisplayNames = mapOf(
    "fr-fr" to "Shaku",
    "de-de" to "Shaku",
    "pl-pl" to "Shaku",
    "es-es" to "Shaku",
    "ru-ru" to "Сяку",
    "en-gb" to "Shaku",
    "ja-jp" to "尺",
    "zh-cn" to "日尺",
    "cs-cz" to "Shaku",
    "zh-tw" to "日尺 (Shaku)",
    "ko-kr" to "자",
    "pt-br" to "Shaku",
    "it-it" to "Shaku",
    "en-us" to "Shaku",
  ),
  unitSystem = UnitSystem.Imperial,
  symbol = setOf(
    com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Shaku,
  ),
  dimensions = mapOf(
    Ten to 1,
    ThirtyThree to -1,
  ),
  derivedFrom = mapOf(
    Meters to 1,
  ),
)
