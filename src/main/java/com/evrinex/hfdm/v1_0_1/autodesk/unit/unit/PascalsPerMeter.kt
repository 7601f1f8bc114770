/*
 * Defines one metric unit built from two other unit objects, Pascals from this package and Meters
 * from the 1.0.0 package, with a single symbol and localized labels.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.PaPerM

/**
 * The units map pairs each component unit with an integer power. Pascals at 1 and Meters at -1
 * give pressure divided by length.
 */
public object PascalsPerMeter : UnitDefinition(
    id = "autodesk.unit.unit:pascalsPerMeter-1.0.1",
    label = "Pascals per meter",
    labels = mapOf(
        "fr-fr" to "Pascals par mètre",
        "de-de" to "Pascal pro Meter",
        "pl-pl" to "Paskale na metr",
        "es-es" to "Pascales por metro",
        "ru-ru" to "Паскали на метр",
        "en-gb" to "Pascals per meter",
        "ja-jp" to "パスカル/メートル",
        "zh-cn" to "帕斯卡/米",
        "cs-cz" to "Pascaly na metr",
        "zh-tw" to "帕/公尺",
        "ko-kr" to "미터당 파스칼",
        "pt-br" to "Pascals por metro",
        "it-it" to "Pascal al metro",
        "en-us" to "Pascals per meter",
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(PaPerM),
    units = mapOf(
        Pascals to 1,
        Meters to -1,
    ),
)
