/*
 * Defines kilovolts as a metric singleton unit made of volts with the Kilo prefix, with names for
 * fourteen locale tags and one symbol.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Kilo
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KV

/**
 * The prefix map holds Kilo to 1 and the last map holds Volts to 1. KilovoltAmperes reads this
 * object while it is being constructed, so the first use of KilovoltAmperes also initializes this
 * one.
 */
object Kilovolts : UnitDefinition(
    "autodesk.unit.unit:kilovolts-1.0.1",
    "Kilovolts",
    mapOf(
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
        "en-us" to "Kilovolts",
    ),
    UnitSystem.Metric,
    setOf(
        KV,
    ),
    mapOf(
        Kilo to 1,
    ),
    mapOf(
        Volts to 1,
    ),
)
