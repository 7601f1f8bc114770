/*
 * Declares kilograms of carbon dioxide equivalent per square foot as a UnitDefinition singleton
 * with fixed data. The area divisor is the single component SquareFeet from the v1_0_1 package
 * with exponent -1, not a length unit raised to -2, so the squaring lives inside that referenced
 * unit.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerFtSup2

/**
 * The definition is tagged Imperial and exposes one symbol, KgCO2ePerFtSup2. Both English locales,
 * en-us and en-gb, repeat the default name unchanged.
 */
@Suppress("ClassName")
object KilogramsCarbonDioxidePerSquareFoot: UnitDefinition(
    id = "autodesk.unit.unit:kilogramsCarbonDioxidePerSquareFoot-1.0.0",
    name = "Kilograms carbon dioxide equivalent per square foot",
    localizedNames = mapOf("fr-fr" to "Kilogrammes équivalent de dioxyde de carbone par pied carré", "de-de" to "Kilogramm Kohlendioxidäquivalent pro Quadratfuß", "pl-pl" to "Kilogramy równoważnika dwutlenku węgla na stopę kwadratową", "es-es" to "Kilogramos de equivalente de dióxido de carbono por pie cuadrado", "ru-ru" to "Килограммы фактических выбросов, эквивалентные выбросам диоксида углерода на квадратный фут", "en-gb" to "Kilograms carbon dioxide equivalent per square foot", "ja-jp" to "キログラム二酸化炭素相当量/平方フィート", "zh-cn" to "千克二氧化碳当量/平方英尺", "cs-cz" to "Kilogramy ekvivalentu oxidu uhličitého na čtvereční stopu", "zh-tw" to "公斤二氧化碳當量/平方英尺", "ko-kr" to "제곱 피트당 킬로그램 기준 이산화탄소 환산량", "pt-br" to "Quilogramas de dióxido de carbono equivalente por pé quadrado", "it-it" to "Chilogrammi di anidride carbonica equivalente per piede quadrato", "en-us" to "Kilograms carbon dioxide equivalent per square foot"),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(KgCO2ePerFtSup2),
    units = mapOf(KilogramsCarbonDioxide to 1, com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareFeet to -1)
)
