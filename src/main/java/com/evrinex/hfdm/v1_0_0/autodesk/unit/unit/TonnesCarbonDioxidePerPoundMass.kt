/*
 * Declares tonnes of carbon dioxide equivalent per pound mass as a singleton UnitDefinition. It
 * carries the unit's symbol, the Imperial system tag, an exponent map over base units and
 * localized display names.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerLb

/**
 * PoundsMass is referenced by its fully qualified name from the v1_0_1 package, while
 * TonnesCarbonDioxide resolves from this v1_0_0 package. Moving or renaming that class breaks this
 * reference. PoundsMass enters the map with exponent -1, making it the divisor.
 */
object TonnesCarbonDioxidePerPoundMass : UnitDefinition(
    uri = "autodesk.unit.unit:tonnesCarbonDioxidePerPoundMass-1.0.0",
    name = "Tonnes carbon dioxide equivalent per pound mass",
    unitSymbols = setOf(TCO2ePerLb),
    unitSystem = UnitSystem.Imperial,
    baseUnitMap =
      mapOf(
        TonnesCarbonDioxide to 1,
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsMass to -1,
      ),
    displayName =
      mapOf(
        "fr-fr" to "Tonnes équivalent dioxyde de carbone par livre-masse",
        "de-de" to "Tonnen Kohlendioxidäquivalent pro Pound-mass",
        "pl-pl" to "Tony równoważnika dwutlenku węgla na funt masy",
        "es-es" to "Toneladas equivalentes de dióxido de carbono por libra de masa",
        "ru-ru" to "Тонны фактических выбросов, эквивалентные выбросам диоксида углерода, на фунт массы",
        "en-gb" to "Tonnes carbon dioxide equivalent per pound mass",
        "ja-jp" to "トン二酸化炭素相当量/ポンド質量",
        "zh-cn" to "吨二氧化碳当量/磅质量",
        "cs-cz" to "Tuny ekvivalentu oxidu uhličitého na hmotnost libry",
        "zh-tw" to "公噸二氧化碳當量/磅質量",
        "ko-kr" to "파운드 질량당 톤 기준 이산화탄소 환산량",
        "pt-br" to "Toneladas de dióxido de carbono equivalentes por massa de libra",
        "it-it" to "Tonnellate di anidride carbonica equivalenti per libbra massa",
        "en-us" to "Tonnes carbon dioxide equivalent per pound mass",
      ),
  )
