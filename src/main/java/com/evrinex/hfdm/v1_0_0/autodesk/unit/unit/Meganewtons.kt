/*
 * Defines the meganewton as the Newtons unit at exponent 1, scaled by the Mega prefix at exponent
 * 1, within the metric system.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Mega
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MN

/**
 * Mega here comes from the v1_0_0 prefix package. MeganewtonMeters, MeganewtonsPerMeter and
 * MeganewtonsPerSquareMeter all reuse this object as a term, so any change to it spreads to them.
 */
public object Meganewtons: UnitDefinition(
    fullyQualifiedName = "autodesk.unit.unit:meganewtons-1.0.0",
    displayName = "Meganewtons",
    defaultTranslations = mapOf(
        "fr-fr" to "Méganewtons",
        "de-de" to "Meganewton",
        "pl-pl" to "Meganiutony",
        "es-es" to "Meganewtons",
        "ru-ru" to "Меганьютоны",
        "en-gb" to "Meganewtons",
        "ja-jp" to "メガニュートン",
        "zh-cn" to "兆牛顿",
        "cs-cz" to "Meganewtony",
        "zh-tw" to "百萬牛頓",
        "ko-kr" to "메가뉴턴",
        "pt-br" to "Meganewtons",
        "it-it" to "Meganewton",
        "en-us" to "Meganewtons"
    ),
    unitSystem = UnitSystem.Metric,
    unitSymbols = setOf(MN),
    unitFactors = mapOf(Mega to 1),
    unitTerms = mapOf(Newtons to 1)
)
