/*
 * Defines the kilowatt as Watts with one Kilo prefix factor, in the metric system, with the KW
 * symbol and fourteen localized names.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Kilo
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KW

/**
 * KilowattHours in this package uses this object as a term, so its factors and terms also shape
 * that unit; the id keeps the same "autodesk.unit.unit:<name>-1.0.0" form as the other definitions
 * here.
 */
object Kilowatts : UnitDefinition(
    id = "autodesk.unit.unit:kilowatts-1.0.0",
    name = "Kilowatts",
    names = mapOf(
        "fr-fr" to "Kilowatts",
        "de-de" to "Kilowatt",
        "pl-pl" to "Kilowaty",
        "es-es" to "Kilovatios",
        "ru-ru" to "Киловатты",
        "en-gb" to "Kilowatts",
        "ja-jp" to "キロワット",
        "zh-cn" to "千瓦",
        "cs-cz" to "Kilowatty",
        "zh-tw" to "千瓦",
        "ko-kr" to "킬로와트",
        "pt-br" to "Quilowatts",
        "it-it" to "Kilowatt",
        "en-us" to "Kilowatts"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(KW),
    numeratorFactors = mapOf(
        Kilo to 1
    ),
    terms = mapOf(
        Watts to 1
    )
)
