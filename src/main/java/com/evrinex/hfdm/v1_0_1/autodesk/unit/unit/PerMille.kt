/*
 * Defines one metric ratio unit as the Milli prefix applied once to the RatioTo1 unit, with labels
 * in fourteen locales.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RatioTo1
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Milli

/**
 * The symbol is written with its full package because the simple name PerMille would resolve to
 * this object itself. The prefix sits in the factors map, apart from the units map.
 */
public object PerMille : UnitDefinition(
    id = "autodesk.unit.unit:perMille-1.0.1",
    label = "Per mille",
    labels = mapOf(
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
        "en-us" to "Per mille",
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.PerMille),
    factors = mapOf(
        Milli to 1,
    ),
    units = mapOf(
        RatioTo1 to 1,
    )
)
