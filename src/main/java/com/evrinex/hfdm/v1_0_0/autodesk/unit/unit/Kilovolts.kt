/*
 * Defines the kilovolt as a metric UnitDefinition built from Volts with one Kilo prefix factor,
 * plus fourteen localized names and the KV symbol.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Kilo
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KV

/**
 * KilovoltAmperes in this package uses this object as a term, so changing its factors or terms
 * here also changes that derived unit.
 */
object Kilovolts : UnitDefinition(
    id = "autodesk.unit.unit:kilovolts-1.0.0",
    name = "Kilovolts",
    names = mapOf(
        "fr-fr" to "Kilovolts",
        "de-de" to "Kilovolt",
        "pl-pl" to "Kilowolty",
        "es-es" to "Kilovoltios",
        "ru-ru" to "Киловольты",
        "en-gb" to "Kilovolts",
        "ja-jp" to "キロボルト",
        "zh-cn" to "千伏特",
        "cs-cz" to "Kilovolty",
        "zh-tw" to "千伏特",
        "ko-kr" to "킬로볼트",
        "pt-br" to "Quilovolts",
        "it-it" to "Kilovolt",
        "en-us" to "Kilovolts"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(KV),
    numeratorFactors = mapOf(
        Kilo to 1
    ),
    terms = mapOf(
        Volts to 1
    )
)
