/*
 * Defines the megajoule as a metric unit whose single Joules term is scaled by the Mega factor at
 * exponent 1, so the scale sits in unitFactors rather than in the terms.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MJ
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Mega
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Joules

/**
 * Mega and Joules are imported from the v1_0_1 packages, while this object lives in v1_0_0. mapOf
 * keeps only the last value for a repeated key, so a locale added twice would silently replace the
 * earlier entry.
 */
public object Megajoules: UnitDefinition(
    fullyQualifiedName = "autodesk.unit.unit:megajoules-1.0.0",
    displayName = "Megajoules",
    defaultTranslations = mapOf(
        "fr-fr" to "Mégajoules",
        "de-de" to "Megajoule",
        "pl-pl" to "Megadżule",
        "es-es" to "Megajulios",
        "ru-ru" to "Мегаджоули",
        "en-gb" to "Megajoules",
        "ja-jp" to "メガジュール",
        "zh-cn" to "兆焦耳",
        "cs-cz" to "Megajouly",
        "zh-tw" to "百萬焦耳",
        "ko-kr" to "메가줄",
        "pt-br" to "Megajoules",
        "it-it" to "Megajoule",
        "en-us" to "Megajoules"
    ),
    unitSystem = UnitSystem.Metric,
    unitSymbols = setOf(MJ),
    unitFactors = mapOf(Mega to 1),
    unitTerms = mapOf(Joules to 1)
)
