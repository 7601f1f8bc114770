package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Mega
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MN

/**
 * meganewtons v1.0.1
 */
object Meganewtons
    : UnitDefinition(
    id = "autodesk.unit.unit:meganewtons-1.0.1",
    name = "Meganewtons",
    nameTranslations = mapOf(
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
    system = UnitSystem.Metric,
    symbols = setOf(MN),
    canonicalUnitFactors = mapOf(
        Mega to 1
    ),
    canonicalUnitTerms =  mapOf(
        Newtons to 1
    )
)
