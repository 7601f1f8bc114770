/*
 * Defines centipoises as a metric dynamic-viscosity singleton. It is built from Poises to the
 * power 1 with the Centi prefix factor to the power 1. The CP symbol and localized names are
 * attached.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Centi
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CP

/**
 * The pattern matches Centimeters: the dimension comes from Poises in baseUnitExponents, and Centi
 * in baseUnitFactors supplies only the scale. Here the prefix is applied to Poises directly
 * instead of going through an intermediate prefixed unit.
 */
public object Centipoises : UnitDefinition(
    URL = "autodesk.unit.unit:centipoises-1.0.0",
    name = "Centipoises",
    displayNames = mapOf(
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
        "en-us" to "Centipoises"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(
        CP
    ),
    baseUnitExponents = mapOf(
        Poises to 1
    ),
    baseUnitFactors = mapOf(
        Centi to 1
    )
)
