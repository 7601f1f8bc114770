/*
 * Defines the US gallon as an imperial volume unit equal to 231 cubic inches.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Gal

public object UsGallons : UnitDefinition(
    "autodesk.unit.unit:usGallons-1.0.0",
    "US gallons",
    mapOf(
        "fr-fr" to "Gallons",
        "de-de" to "Gallonen (US)",
        "pl-pl" to "Galony",
        "es-es" to "Galones EE.\u00a0UU.",
        "ru-ru" to "Американские галлоны",
        "en-gb" to "US gallons",
        "ja-jp" to "米国ガロン",
        "zh-cn" to "美制加仑",
        "cs-cz" to "US galony",
        "zh-tw" to "美制加侖",
        "ko-kr" to "미국 갤런",
        "pt-br" to "Galões dos EUA",
        "it-it" to "Galloni",
        "en-us" to "US gallons"
    ),
    UnitSystem.Imperial,
    setOf(
        Gal
    ),
    units = mapOf(
        CubicInches to 1
    ),
    multiplier = 231.0
)
