/*
 * Registers pascals per meter as a Metric pressure-gradient unit, with locale-keyed translated
 * names and the PaPerM symbol.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.PaPerM

/**
 * The exponent -1 on Meters puts it in the denominator: Pascals to the power 1 times Meters to the
 * power -1. So 300 Pa spread over 2 m reads as 300 / 2 = 150 Pa/m.
 */
object PascalsPerMeter : UnitDefinition(
    hfid = "autodesk.unit.unit:pascalsPerMeter-1.0.0",
    displayName = "Pascals per meter",
    translatedDisplayName = mapOf(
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
        "en-us" to "Pascals per meter"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(PaPerM),
    multiplierExponent = mapOf(Pascals to 1, Meters to -1),
)
