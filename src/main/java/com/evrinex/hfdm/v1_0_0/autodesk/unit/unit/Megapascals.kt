/*
 * Defines the megapascal as the Pascals unit at exponent 1, scaled by Mega at exponent 1,
 * following the same prefix pattern as Meganewtons.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Mega
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MPa

/**
 * Pascals is not imported, so it resolves from this v1_0_0 package. The symbol set holds only MPa,
 * so any extra symbol for this unit would have to be added here.
 */
public object Megapascals: UnitDefinition(
    fullyQualifiedName = "autodesk.unit.unit:megapascals-1.0.0",
    displayName = "Megapascals",
    defaultTranslations = mapOf(
        "fr-fr" to "Mégapascals",
        "de-de" to "Megapascal",
        "pl-pl" to "Megapaskale",
        "es-es" to "Megapascales",
        "ru-ru" to "Мегапаскали",
        "en-gb" to "Megapascals",
        "ja-jp" to "メガパスカル",
        "zh-cn" to "兆帕斯卡",
        "cs-cz" to "Megapascaly",
        "zh-tw" to "百萬帕",
        "ko-kr" to "메가파스칼",
        "pt-br" to "Megapascals",
        "it-it" to "Megapascal",
        "en-us" to "Megapascals"
    ),
    unitSystem = UnitSystem.Metric,
    unitSymbols = setOf(MPa),
    unitFactors = mapOf(Mega to 1),
    unitTerms = mapOf(Pascals to 1)
)
