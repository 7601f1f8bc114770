/*
 * Registers the pascal as a Metric pressure unit defined directly as newtons per square meter,
 * with locale-keyed translated names and the Pa symbol.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Pa

/**
 * NewtonsPerSquareMeter to the power 1 with no multiplier makes this a renaming of that unit.
 * PascalSeconds and PascalsPerMeter both build on this object.
 */
object Pascals : UnitDefinition(
    hfid = "autodesk.unit.unit:pascals-1.0.0",
    displayName = "Pascals",
    translatedDisplayName = mapOf(
        "fr-fr" to "Pascals",
        "de-de" to "Pascal",
        "pl-pl" to "Paskale",
        "es-es" to "Pascales",
        "ru-ru" to "Паскали",
        "en-gb" to "Pascals",
        "ja-jp" to "パスカル",
        "zh-cn" to "帕斯卡",
        "cs-cz" to "Pascaly",
        "zh-tw" to "帕",
        "ko-kr" to "파스칼",
        "pt-br" to "Pascals",
        "it-it" to "Pascal",
        "en-us" to "Pascals"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(Pa),
    multiplierExponent = mapOf(NewtonsPerSquareMeter to 1),
)
