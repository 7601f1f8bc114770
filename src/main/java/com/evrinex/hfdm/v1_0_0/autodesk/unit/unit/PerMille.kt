/*
 * Registers per mille as a Metric dimensionless unit with locale-keyed translated names, built
 * from the RatioTo1 unit scaled by the milli prefix.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Milli

/**
 * The symbol is written with its full package path because this object is itself named PerMille,
 * and the bare name would refer to this unit object. With milli as 10^-3, 5‰ is a ratio of 5 ×
 * 0.001 = 0.005.
 */
object PerMille : UnitDefinition(
    hfid = "autodesk.unit.unit:perMille-1.0.0",
    displayName = "Per mille",
    translatedDisplayName = mapOf(
        "fr-fr" to "Par mile",
        "de-de" to "Promille",
        "pl-pl" to "Promil",
        "es-es" to "Por milla",
        "ru-ru" to "Промилле",
        "en-gb" to "Per mille",
        "ja-jp" to "パーミル",
        "zh-cn" to "千分率",
        "cs-cz" to "Promile",
        "zh-tw" to "千分率",
        "ko-kr" to "마일당",
        "pt-br" to "Por milha",
        "it-it" to "Per mille",
        "en-us" to "Per mille"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.PerMille),
    baseUnitExponent = mapOf(Milli to 1),
    multiplierExponent = mapOf(RatioTo1 to 1),
)
