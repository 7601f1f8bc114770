/*
 * Defines nautical miles as an imperial length unit with the NauticalMile symbol. It is expressed
 * through Meters at exponent 1 with a scale of 1852.0, the meters in one nautical mile.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.NauticalMile

/**
 * There is no base map, so the conversion sits entirely in scale: 2 nautical miles correspond to 2
 * × 1852.0 = 3704 meters.
 */
object NauticalMiles :
    UnitDefinition(
        rdmUrn = "autodesk.unit.unit:nauticalMiles-1.0.0",
        name = "Nautical miles",
        localizedNames = mapOf(
    "fr-fr" to "Milles nautiques",    "de-de" to "Nautische Meilen",    "pl-pl" to "Mile morskie",    "es-es" to "Millas náuticas",    "ru-ru" to "Морские мили",    "en-gb" to "Nautical miles",    "ja-jp" to "海里",    "zh-cn" to "海里",    "cs-cz" to "Námořní míle",    "zh-tw" to "海里",    "ko-kr" to "해리",    "pt-br" to "Milhas náuticas",    "it-it" to "Miglia nautiche",    "en-us" to "Nautical miles"
        ),
        system = UnitSystem.Imperial,
        symbols = setOf(
            NauticalMile
        ),
        dimensions = mapOf(
                Meters to 1
        ),
        scale = 1852.0
)
