/*
 * Defines the kilopascal as a single shared UnitDefinition: an id, display names in fourteen
 * locales, the metric system, one symbol, and a derivation from Pascals scaled by the Kilo prefix.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Kilo
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KPa

/**
 * The prefix sits in numeratorFactors rather than in terms, so Pascals keeps power 1 and Kilo is
 * added once on top of it.
 */
object Kilopascals : UnitDefinition(
    id = "autodesk.unit.unit:kilopascals-1.0.0",
    name = "Kilopascals",
    names = mapOf(
        "fr-fr" to "Kilopascals",
        "de-de" to "Kilopascal",
        "pl-pl" to "Kilopaskale",
        "es-es" to "Kilopascales",
        "ru-ru" to "Килопаскали",
        "en-gb" to "Kilopascals",
        "ja-jp" to "キロパスカル",
        "zh-cn" to "千帕",
        "cs-cz" to "Kilopascaly",
        "zh-tw" to "千帕",
        "ko-kr" to "킬로파스칼",
        "pt-br" to "Quilopascals",
        "it-it" to "Kilopascal",
        "en-us" to "Kilopascals"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(KPa),
    numeratorFactors = mapOf(
        Kilo to 1
    ),
    terms = mapOf(
        Pascals to 1
    )
)
