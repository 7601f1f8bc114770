package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Mega
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MPa

/**
 * megapascals v1.0.1
 */
object Megapascals
    : UnitDefinition(
    id = "autodesk.unit.unit:megapascals-1.0.1",
    name = "Megapascals",
    nameTranslations = mapOf(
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
    system = UnitSystem.Metric,
    symbols = setOf(MPa),
    canonicalUnitFactors = mapOf(
        Mega to 1
    ),
    canonicalUnitTerms =  mapOf(
        Pascals to 1
    )
)
