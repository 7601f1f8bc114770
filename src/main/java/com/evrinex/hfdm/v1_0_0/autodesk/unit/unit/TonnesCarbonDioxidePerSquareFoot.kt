/*
 * Declares tonnes of carbon dioxide equivalent per square foot as a singleton UnitDefinition. The
 * object holds only data passed to the base constructor, pairing the TCO2ePerFtSup2 symbol with
 * the Imperial system, base-unit exponents and names for each locale.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerFtSup2

/**
 * SquareFeet comes fully qualified from the v1_0_1 package, while TonnesCarbonDioxide comes from
 * this one. With exponents 1 and -1, the unit is tonnes divided by square feet. Both English
 * locales repeat the name value.
 */
object TonnesCarbonDioxidePerSquareFoot : UnitDefinition(
    uri = "autodesk.unit.unit:tonnesCarbonDioxidePerSquareFoot-1.0.0",
    name = "Tonnes carbon dioxide equivalent per square foot",
    unitSymbols = setOf(TCO2ePerFtSup2),
    unitSystem = UnitSystem.Imperial,
    baseUnitMap =
      mapOf(
        TonnesCarbonDioxide to 1,
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareFeet to -1,
      ),
    displayName =
      mapOf(
        "fr-fr" to "Tonnes équivalent dioxyde de carbone par pied carré",
        "de-de" to "Tonnen Kohlendioxidäquivalent pro Quadratfuß",
        "pl-pl" to "Tony równoważnika dwutlenku węgla na stopę kwadratową",
        "es-es" to "Toneladas equivalentes de dióxido de carbono por pie cuadrado",
        "ru-ru" to "Тонны фактических выбросов, эквивалентные выбросам диоксида углерода, на квадратный фут",
        "en-gb" to "Tonnes carbon dioxide equivalent per square foot",
        "ja-jp" to "トン二酸化炭素相当量/平方フィート",
        "zh-cn" to "吨二氧化碳当量/平方英尺",
        "cs-cz" to "Tuny ekvivalentu oxidu uhličitého na čtvereční stopu",
        "zh-tw" to "公噸二氧化碳當量/平方英尺",
        "ko-kr" to "제곱 피트당 톤 기준 이산화탄소 환산량",
        "pt-br" to "Toneladas de dióxido de carbono equivalentes por pé quadrado",
        "it-it" to "Tonnellate di anidride carbonica equivalenti per piede quadrato",
        "en-us" to "Tonnes carbon dioxide equivalent per square foot",
      ),
  )
