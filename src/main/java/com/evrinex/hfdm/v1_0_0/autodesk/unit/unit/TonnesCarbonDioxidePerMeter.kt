/*
 * Declares tonnes of carbon dioxide equivalent per meter as a singleton UnitDefinition. It follows
 * the same layout as its sibling carbon-intensity units: one symbol, the metric system, an
 * exponent map over base units and a display name for each locale.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerM

/**
 * Meters carries exponent -1 against TonnesCarbonDioxide at 1. The displayName keys are lowercase
 * language-region tags, and the en-gb and en-us entries repeat the name value unchanged.
 */
object TonnesCarbonDioxidePerMeter : UnitDefinition(
    uri = "autodesk.unit.unit:tonnesCarbonDioxidePerMeter-1.0.0",
    name = "Tonnes carbon dioxide equivalent per meter",
    unitSymbols = setOf(TCO2ePerM),
    unitSystem = UnitSystem.Metric,
    baseUnitMap =
      mapOf(
        TonnesCarbonDioxide to 1,
        Meters to -1,
      ),
    displayName =
      mapOf(
        "fr-fr" to "Tonnes équivalent dioxyde de carbone par mètre",
        "de-de" to "Tonnen Kohlendioxidäquivalent pro Meter",
        "pl-pl" to "Tony równoważnika dwutlenku węgla na metr",
        "es-es" to "Toneladas equivalentes de dióxido de carbono por metro",
        "ru-ru" to "Тонны фактических выбросов, эквивалентные выбросам диоксида углерода, на метр",
        "en-gb" to "Tonnes carbon dioxide equivalent per meter",
        "ja-jp" to "トン二酸化炭素相当量/メートル",
        "zh-cn" to "吨二氧化碳当量/米",
        "cs-cz" to "Tuny ekvivalentu oxidu uhličitého na metr",
        "zh-tw" to "公噸二氧化碳當量/公尺",
        "ko-kr" to "미터당 톤 기준 이산화탄소 환산량",
        "pt-br" to "Toneladas de dióxido de carbono equivalentes por metro",
        "it-it" to "Tonnellate di anidride carbonica equivalenti per metro",
        "en-us" to "Tonnes carbon dioxide equivalent per meter",
      ),
  )
