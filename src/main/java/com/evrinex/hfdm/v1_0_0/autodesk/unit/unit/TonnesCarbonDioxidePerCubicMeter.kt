package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerMSup3

/** Tonnes carbon dioxide equivalent per cubic meter */
object TonnesCarbonDioxidePerCubicMeter : UnitDefinition(
    id = "autodesk.unit.unit:tonnesCarbonDioxidePerCubicMeter-1.0.0",
    displayName = "Tonnes carbon dioxide equivalent per cubic meter",
    localizedDisplayNames = mapOf(
        "fr-fr" to "Tonnes équivalent dioxyde de carbone par mètre cube",
        "de-de" to "Tonnen Kohlendioxidäquivalent pro Kubikmeter",
        "pl-pl" to "Tony równoważnika dwutlenku węgla na metr sześcienny",
        "es-es" to "Toneladas equivalentes de dióxido de carbono por metro cúbico",
        "ru-ru" to "Тонны фактических выбросов, эквивалентные выбросам диоксида углерода, на кубический метр",
        "en-gb" to "Tonnes carbon dioxide equivalent per cubic meter",
        "ja-jp" to "トン二酸化炭素相当量/立方メートル",
        "zh-cn" to "吨二氧化碳当量/立方米",
        "cs-cz" to "Tuny ekvivalentu oxidu uhličitého na metr krychlový",
        "zh-tw" to "公噸二氧化碳當量/立方公尺",
        "ko-kr" to "세제곱 미터당 톤 기준 이산화탄소 환산량",
        "pt-br" to "Toneladas de dióxido de carbono equivalentes por metro cúbico",
        "it-it" to "Tonnellate di anidride carbonica equivalenti per metro cubo",
        "en-us" to "Tonnes carbon dioxide equivalent per cubic meter"),
    unitSystem = UnitSystem.Metric,
    applicabilities = setOf(TCO2ePerMSup3),
    recipeDimensions = mapOf(
        TonnesCarbonDioxide to 1, com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicMeters to -1))
