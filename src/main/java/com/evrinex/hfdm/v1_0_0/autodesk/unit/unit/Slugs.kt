/*
 * Defines the imperial unit "Slugs" as pounds-force times seconds squared per foot. This comes
 * from the derivedFrom exponents 1, 2 and -1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Slug

/**
 * PoundsForce and Feet are taken from the v1_0_1 package by full name, while Seconds is the v1_0_0
 * object from this package. An unqualified Feet here would pick up the v1_0_0 Feet that SquareFeet
 * uses.
 */
public object Slugs : UnitDefinition(
  identifier = "autodesk.unit.unit:slugs-1.0.0",
  displayName = "Slugs",
  localizedDisplayNames = mapOf(
    "fr-fr" to "Slugs",
    "de-de" to "Slug",
    "pl-pl" to "Slugi",
    "es-es" to "Slugs",
    "ru-ru" to "Слаги",
    "en-gb" to "Slugs",
    "ja-jp" to "スラグ",
    "zh-cn" to "斯勒格",
    "cs-cz" to "Slugy",
    "zh-tw" to "斯勒",
    "ko-kr" to "슬러그",
    "pt-br" to "Slugs",
    "it-it" to "Slug",
    "en-us" to "Slugs",
  ),
  unitSystem = UnitSystem.Imperial,
  symbol = setOf(
    Slug,
  ),
  derivedFrom = mapOf(
    com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsForce to 1,
    Seconds to 2,
    com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Feet to -1,
  ),
)
