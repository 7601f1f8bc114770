/*
 * Defines millivolts as one shared metric unit definition, built from the Milli prefix at exponent
 * 1 applied to Volts at exponent 1. It carries the MV symbol and display names in fourteen
 * locales.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Milli
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MV

/**
 * Being a Kotlin object, Millivolts is a single instance that every reference shares. The
 * localizedNames keys are lowercase language-region tags, so a lookup with any other tag finds
 * nothing in this map.
 */
object Millivolts :
    UnitDefinition(
        rdmUrn = "autodesk.unit.unit:millivolts-1.0.0",
        name = "Millivolts",
        localizedNames = mapOf(
    "fr-fr" to "Millivolts",    "de-de" to "Millivolt",    "pl-pl" to "Millivolty",    "es-es" to "Milivoltios",    "ru-ru" to "Милливольты",    "en-gb" to "Millivolts",    "ja-jp" to "ミリボルト",    "zh-cn" to "毫伏特",    "cs-cz" to "Milivolty",    "zh-tw" to "毫伏特",    "ko-kr" to "밀리볼트",    "pt-br" to "Millivolts",    "it-it" to "Millivolt",    "en-us" to "Millivolts"
        ),
        system = UnitSystem.Metric,
        symbols = setOf(
            MV
        ),
        base = mapOf(
                Milli to 1
        ),
        dimensions = mapOf(
                Volts to 1
        )
)
