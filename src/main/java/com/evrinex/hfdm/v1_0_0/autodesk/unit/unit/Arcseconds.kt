/*
 * Defines the arcsecond as an angle unit one step below Arcminutes, reusing the Sixty factor, with
 * localized names and the Arcsecond symbol.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Sixty
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Arcsecond

/**
 * The chain runs from Arcseconds to Arcminutes to Degrees, each step using Sixty with exponent -1
 * in denominator. The arcsecond therefore sits two sixty-fold steps from a degree, 3600 in all.
 */
object Arcseconds : UnitDefinition(
    uri = "autodesk.unit.unit:arcseconds-1.0.0",
    name = "Arcseconds",
    names = mapOf(
        "fr-fr" to "Secondes d'arc",
        "de-de" to "Bogensekunden",
        "pl-pl" to "Sekundy kątowe",
        "es-es" to "Segundos de arco",
        "ru-ru" to "Арксекунды",
        "en-gb" to "Arcseconds",
        "ja-jp" to "角度(秒)",
        "zh-cn" to "弧秒",
        "cs-cz" to "Obloukové vteřiny",
        "zh-tw" to "弧秒",
        "ko-kr" to "각초",
        "pt-br" to "Arcossegundos",
        "it-it" to "Secondi d'arco",
        "en-us" to "Arcseconds",
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(Arcsecond),
    denominator = mapOf(Sixty to -1),
    numerator = mapOf(Arcminutes to 1),
)
