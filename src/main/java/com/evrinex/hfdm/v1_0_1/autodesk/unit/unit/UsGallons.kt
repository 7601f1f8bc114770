/*
 * Defines the US gallon as an imperial volume unit built from CubicInches, which resolves to the
 * definition in this same package because no import names it.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Gal

/**
 * A coefficient of 231.0 over one power of CubicInches matches the well-known 231 cubic inches in
 * a US gallon. The Spanish name uses a no-break space so that "EE. UU." is never split across a
 * line.
 */
object UsGallons : UnitDefinition(
    id = "autodesk.unit.unit:usGallons-1.0.1",
    displayName = "US gallons",
    name = mapOf("fr-fr" to "Gallons", "de-de" to "Gallonen (US)", "pl-pl" to "Galony",
                  "es-es" to "Galones EE.\u00a0UU.", "ru-ru" to "Американские галлоны",
                  "en-gb" to "US gallons", "ja-jp" to "米国ガロン", "zh-cn" to "美制加仑",
                  "cs-cz" to "US galony", "zh-tw" to "美制加侖", "ko-kr" to "미국 갤런",
                  "pt-br" to "Galões dos EUA", "it-it" to "Galloni", "en-us" to "US gallons"),
    unitSystem = UnitSystem.Imperial,
    applicablePrecisions = setOf(Gal),
    baseComposition = mapOf(CubicInches to 1),
    coefficient = 231.0
)
