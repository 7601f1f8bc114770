/*
 * Defines centipoises as a metric UnitDefinition composed from the Centi prefix factor and the
 * Poises unit, each with exponent 1.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Centi
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CP

/**
 * Unlike the sibling files, both maps here are passed by position. The Centi map fills the
 * parameter before the one that takes Poises, so swapping the two maps would swap their roles.
 */
object Centipoises: UnitDefinition("autodesk.unit.unit:centipoises-1.0.1",
    "Centipoises",
    mapOf(
        "fr-fr" to "Centipoises",
        "de-de" to "Centipoise",
        "pl-pl" to "Centypauzy",
        "es-es" to "Centipoises",
        "ru-ru" to "Сантипуазы",
        "en-gb" to "Centipoises",
        "ja-jp" to "センチポアズ",
        "zh-cn" to "厘泊",
        "cs-cz" to "Centipoise",
        "zh-tw" to "厘泊",
        "ko-kr" to "센티푸아즈",
        "pt-br" to "Centipoises",
        "it-it" to "Centipoise",
        "en-us" to "Centipoises"),
    UnitSystem.Metric,
    setOf(CP), 
    mapOf(Centi to 1),
    mapOf(Poises to 1),
)
