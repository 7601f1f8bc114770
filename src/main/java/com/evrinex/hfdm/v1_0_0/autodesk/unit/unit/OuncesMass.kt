/*
 * Registers ounce mass as an Imperial unit with a versioned identifier, locale-keyed translated
 * names and two symbols, and defines it as a fixed fraction of pound mass.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.OunceMass
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Oz
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsMass

/**
 * The symbol set carries both Oz and OunceMass for this one unit. PoundsMass carries exponent 1
 * and the multiplier 0.0625 is 1/16 of a pound, so 8 oz gives 8 × 0.0625 = 0.5 lb.
 */
object OuncesMass : UnitDefinition(
    hfid = "autodesk.unit.unit:ouncesMass-1.0.0",
    displayName = "Ounces mass",
    translatedDisplayName = mapOf(
        "fr-fr" to "Masse des onces",
        "de-de" to "Ounce mass",
        "pl-pl" to "Uncje-masy",
        "es-es" to "Onzas masa",
        "ru-ru" to "Унция-масса",
        "en-gb" to "Ounces mass",
        "ja-jp" to "質量オンス",
        "zh-cn" to "盎司质量",
        "cs-cz" to "Unce hmotnosti",
        "zh-tw" to "盎司質量",
        "ko-kr" to "온스 질량",
        "pt-br" to "Onças-massa",
        "it-it" to "Once-massa",
        "en-us" to "Ounces mass"
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(Oz, OunceMass),
    multiplierExponent = mapOf(PoundsMass to 1),
    multiplier = 0.0625,
)
