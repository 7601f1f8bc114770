package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem

/**
 * Multiples of π
 * 
 */
object Pi: UnitDefinition(
    id = "autodesk.unit.unit:pi-1.0.0",
    initText = "Multiples of π",
    localization = mapOf(
        "fr-fr" to "Multiples de π",
        "de-de" to "Mehrfaches von π",
        "pl-pl" to "Wielokrotności π",
        "es-es" to "Múltiplos de π",
        "ru-ru" to "Кратно π",
        "en-gb" to "Multiples of π",
        "ja-jp" to "π の倍数",
        "zh-cn" to "π 的倍数",
        "cs-cz" to "Násobky π",
        "zh-tw" to "π 的倍數",
        "ko-kr" to "여러 π",
        "pt-br" to "Múltiplos de π",
        "it-it" to "Multipli di π",
        "en-us" to "Multiples of π"
    ),
    systemOfMeasurement = UnitSystem.Imperial,
    symbols = setOf(com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Pi),
    factor = mapOf(com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Pi to 1),
    basis = mapOf(Radians to 1)
)
