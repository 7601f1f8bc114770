/*
 * Defines an imperial area unit as a singleton UnitDefinition, given as Mils to the power 2, with
 * two symbols and fourteen locale-keyed translated names.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MilCaret2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MilSup2

/**
 * The i18n map is plain data whose keys are lowercase language-region tags, and mapOf would keep
 * the last value if a key were ever repeated.
 */
object SquareMils : UnitDefinition(
    id = "autodesk.unit.unit:squareMils-1.0.0",
    name = "Square mils",
    i18n = mapOf(
        "fr-fr" to "Millipouces carrés",
        "de-de" to "Quadrat-Mil",
        "pl-pl" to "Mile kwadratowe",
        "es-es" to "Milipulgadas cuadradas",
        "ru-ru" to "Квадратные милы",
        "en-gb" to "Square mils",
        "ja-jp" to "平方ミル",
        "zh-cn" to "平方密耳",
        "cs-cz" to "Čtvereční míle",
        "zh-tw" to "平方密耳",
        "ko-kr" to "제곱 밀",
        "pt-br" to "Milhas quadradas",
        "it-it" to "Mil quadri",
        "en-us" to "Square mils",
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(
        MilCaret2,
        MilSup2,
    ),
    baseUnits = mapOf(
        Mils to 2,
    ),
)
