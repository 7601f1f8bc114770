/*
 * Defines nanoseconds as a metric time unit: the Nano prefix at exponent 1 applied to Seconds at
 * exponent 1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Nano

/**
 * No symbols argument is given, so the constructor default is used. The 1e-9 factor comes from the
 * Nano prefix, so no scale argument is needed.
 */
object Nanoseconds :
    UnitDefinition(
        rdmUrn = "autodesk.unit.unit:nanoseconds-1.0.0",
        name = "Nanoseconds",
        localizedNames = mapOf(
    "fr-fr" to "Nanosecondes",    "de-de" to "Nanosekunden",    "pl-pl" to "Nanosekundy",    "es-es" to "Nanosegundos",    "ru-ru" to "Наносекунды",    "en-gb" to "Nanoseconds",    "ja-jp" to "ナノ秒",    "zh-cn" to "纳秒",    "cs-cz" to "Nanosekundy",    "zh-tw" to "奈秒",    "ko-kr" to "나노초",    "pt-br" to "Nanossegundos",    "it-it" to "Nanosecondi",    "en-us" to "Nanoseconds"
        ),
        system = UnitSystem.Metric,
        base = mapOf(
                Nano to 1
        ),
        dimensions = mapOf(
                Seconds to 1
        )
)
