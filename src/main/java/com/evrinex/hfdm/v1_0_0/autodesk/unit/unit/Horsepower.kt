/*
 * Defines imperial horsepower as a scaled rate of work in pound-force feet per minute.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Hp

/**
 * PoundForceFeet has exponent 1 and Minutes -1, and the multiplier 33000.0 scales that quotient.
 * So 2 horsepower works out to 2 × 33000 = 66000 pound-force feet per minute.
 */
object Horsepower : UnitDefinition(
    id = "autodesk.unit.unit:horsepower-1.0.0",
    name = "Horsepower",
    localizedNames = mapOf(
        "fr-fr" to "Chevaux-vapeur",
        "de-de" to "Pferdestärken",
        "pl-pl" to "Koń mechaniczny",
        "es-es" to "Potencia en CV",
        "ru-ru" to "Лошадиные силы",
        "en-gb" to "Horsepower",
        "ja-jp" to "馬力",
        "zh-cn" to "马力",
        "cs-cz" to "Koně",
        "zh-tw" to "馬力",
        "ko-kr" to "마력",
        "pt-br" to "Cavalo-vapor",
        "it-it" to "Cavallo-vapore",
        "en-us" to "Horsepower"
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(Hp),
    nominator = mapOf(
        PoundForceFeet to 1,
        Minutes to -1
    ),
    multiplier = 33000.0
)
