/*
 * Registers tonnes of carbon dioxide equivalent per megawatt hour as a singleton UnitDefinition,
 * built entirely from constructor arguments with no logic of its own. The definition ties together
 * one symbol, the metric system, a base-unit map and localized display names. Any code that looks
 * the unit up reads these values through this one object.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerMWh

/**
 * The base-unit map gives TonnesCarbonDioxide exponent 1 and MegawattHours exponent -1, so the
 * unit reads as tonnes divided by megawatt hours. Both names resolve from this package without
 * imports.
 */
object TonnesCarbonDioxidePerMegawattHour : UnitDefinition(
    uri = "autodesk.unit.unit:tonnesCarbonDioxidePerMegawattHour-1.0.0",
    name = "Tonnes carbon dioxide equivalent per megawatt hour",
    unitSymbols = setOf(TCO2ePerMWh),
    unitSystem = UnitSystem.Metric,
    baseUnitMap =
      mapOf(
        TonnesCarbonDioxide to 1,
        MegawattHours to -1,
      ),
    displayName =
      mapOf(
        "fr-fr" to "Tonnes équivalent dioxyde de carbone par mégawattheure",
        "de-de" to "Tonnen Kohlendioxidäquivalent pro Megawattstunde",
        "pl-pl" to "Tony równoważnika dwutlenku węgla na megawatogodzinę",
        "es-es" to "Toneladas equivalentes de dióxido de carbono por megavatio/hora",
        "ru-ru" to "Тонны фактических выбросов, эквивалентные выбросам диоксида углерода, на мегаватт-час",
        "en-gb" to "Tonnes carbon dioxide equivalent per megawatt hour",
        "ja-jp" to "トン二酸化炭素相当量/メガワット時",
        "zh-cn" to "吨二氧化碳当量/兆瓦时",
        "cs-cz" to "Tuny ekvivalentu oxidu uhličitého za megawatthodinu",
        "zh-tw" to "公噸二氧化碳當量/百萬瓦小時",
        "ko-kr" to "메가와트 시간당 톤 기준 이산화탄소 환산량",
        "pt-br" to "Toneladas de dióxido de carbono equivalentes por megawatt-hora",
        "it-it" to "Tonnellate di anidride carbonica equivalenti per megawattora",
        "en-us" to "Tonnes carbon dioxide equivalent per megawatt hour",
      ),
  )
