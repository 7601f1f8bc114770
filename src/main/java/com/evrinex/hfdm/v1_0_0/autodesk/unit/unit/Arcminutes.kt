/*
 * Defines the arcminute as an angle unit derived from Degrees and the factor Sixty, with localized
 * names and the Arcminute symbol.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Sixty
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Arcminute

/**
 * The scale comes from the factor Sixty, placed in denominator with exponent -1, rather than from
 * a multiplier. Degrees is taken in full from the com.evrinex.hfdm.v1_0_1 package. Arcseconds
 * repeats this pattern on top of this object, so a change here also changes Arcseconds.
 */
object Arcminutes : UnitDefinition(
    uri = "autodesk.unit.unit:arcminutes-1.0.0",
    name = "Arcminutes",
    names = mapOf(
        "fr-fr" to "Minutes d'arc",
        "de-de" to "Bogenminuten",
        "pl-pl" to "Minuty kątowe",
        "es-es" to "Minutos de arco",
        "ru-ru" to "Аркминуты",
        "en-gb" to "Arcminutes",
        "ja-jp" to "角度(分)",
        "zh-cn" to "弧分",
        "cs-cz" to "Obloukové minuty",
        "zh-tw" to "弧分",
        "ko-kr" to "분각",
        "pt-br" to "Arcominutos",
        "it-it" to "Minuti d'arco",
        "en-us" to "Arcminutes",
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(Arcminute),
    denominator = mapOf(Sixty to -1),
    numerator = mapOf(com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Degrees to 1),
)
