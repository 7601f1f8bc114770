/*
 * Defines minutes as a metric time unit with the Min symbol, expressed through Seconds at exponent
 * 1 with a scale of 60.0, the number of seconds in a minute.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Min

/**
 * Unlike the prefixed units there is no base map; the whole factor lives in scale, so 5 minutes
 * correspond to 5 × 60.0 = 300 seconds.
 */
object Minutes :
    UnitDefinition(
        rdmUrn = "autodesk.unit.unit:minutes-1.0.0",
        name = "Minutes",
        localizedNames = mapOf(
    "fr-fr" to "Minutes",    "de-de" to "Minuten",    "pl-pl" to "Minuty",    "es-es" to "Minutos",    "ru-ru" to "Минуты",    "en-gb" to "Minutes",    "ja-jp" to "分",    "zh-cn" to "分钟",    "cs-cz" to "Minuty",    "zh-tw" to "分鐘",    "ko-kr" to "분",    "pt-br" to "Minutos",    "it-it" to "Minuti",    "en-us" to "Minutes"
        ),
        system = UnitSystem.Metric,
        symbols = setOf(
            Min
        ),
        dimensions = mapOf(
                Seconds to 1
        ),
        scale = 60.0
)
