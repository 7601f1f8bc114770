/*
 * Defines milliwatts as a metric unit: the Milli prefix at exponent 1 over Watts at exponent 1,
 * with Watts referenced by its fully qualified name.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Milli

/**
 * No symbols argument is passed, so the constructor's default for symbols applies. Unlike
 * Millivolts, this unit therefore supplies no symbol of its own here.
 */
object Milliwatts :
    UnitDefinition(
        rdmUrn = "autodesk.unit.unit:milliwatts-1.0.0",
        name = "Milliwatts",
        localizedNames = mapOf(
    "fr-fr" to "Milliwatts",    "de-de" to "Milliwatt",    "pl-pl" to "Miliwaty",    "es-es" to "Milivatios",    "ru-ru" to "Милливатты",    "en-gb" to "Milliwatts",    "ja-jp" to "ミリワット",    "zh-cn" to "毫瓦",    "cs-cz" to "Miliwatty",    "zh-tw" to "毫瓦",    "ko-kr" to "밀리와트",    "pt-br" to "Milliwatts",    "it-it" to "Milliwatt",    "en-us" to "Milliwatts"
        ),
        system = UnitSystem.Metric,
        base = mapOf(
                Milli to 1
        ),
        dimensions = mapOf(
                com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Watts to 1
        )
)
