/*
 * Registers ounce force as an Imperial unit with a versioned identifier, an English display name,
 * locale-keyed translated names and the Ozf symbol, and defines it by scaling the pound-force
 * unit.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Ozf
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsForce

/**
 * PoundsForce carries exponent 1 and the multiplier 0.0625 is 1/16, matching sixteen ounces to the
 * pound, so 32 ozf corresponds to 32 × 0.0625 = 2 lbf.
 */
object OuncesForce : UnitDefinition(
    hfid = "autodesk.unit.unit:ouncesForce-1.0.0",
    displayName = "Ounces force",
    translatedDisplayName = mapOf(
        "fr-fr" to "Onces-force",
        "de-de" to "Ounce force",
        "pl-pl" to "Uncje-siły",
        "es-es" to "Onzas fuerza",
        "ru-ru" to "Унция-сила",
        "en-gb" to "Ounces force",
        "ja-jp" to "重量オンス",
        "zh-cn" to "盎司力",
        "cs-cz" to "Unce síly",
        "zh-tw" to "盎司力",
        "ko-kr" to "온스 하중",
        "pt-br" to "Onças-força",
        "it-it" to "Once-forza",
        "en-us" to "Ounces force"
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(Ozf),
    multiplierExponent = mapOf(PoundsForce to 1),
    multiplier = 0.0625,
)
