/*
 * Defines kilowatts as a metric singleton unit made of watts with the Kilo prefix at power 1, and
 * KilowattHours multiplies this unit by hours.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Kilo
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KW

/**
 * The name map is keyed by lowercase language-region tags, and its en-gb and en-us entries match
 * the English name given as the second argument. The symbol set holds only KW.
 */
object Kilowatts : UnitDefinition(
    "autodesk.unit.unit:kilowatts-1.0.1",
    "Kilowatts",
    mapOf(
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
        "en-us" to "Kilowatts",
    ),
    UnitSystem.Metric,
    setOf(
        KW,
    ),
    mapOf(
        Kilo to 1,
    ),
    mapOf(
        Watts to 1,
    ),
)
