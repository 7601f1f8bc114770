package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerFtSup3

/** Tonnes carbon dioxide equivalent per cubic foot */
object TonnesCarbonDioxidePerCubicFoot : UnitDefinition(
    id = "autodesk.unit.unit:tonnesCarbonDioxidePerCubicFoot-1.0.0",
    displayName = "Tonnes carbon dioxide equivalent per cubic foot",
    localizedDisplayNames = mapOf(
        "fr-fr" to "Tonnes équivalent dioxyde de carbone par pied cube",
        "de-de" to "Tonnen Kohlendioxidäquivalent pro Kubikfuß",
        "pl-pl" to "Tony równoważnika dwutlenku węgla na stopę sześcienną",
        "es-es" to "Toneladas equivalentes de dióxido de carbono por pie cúbico",
        "ru-ru" to "Тонны фактических выбросов, эквивалентные выбросам диоксида углерода, на кубический фут",
        "en-gb" to "Tonnes carbon dioxide equivalent per cubic foot",
        "ja-jp" to "トン二酸化炭素相当量/立方フィート",
        "zh-cn" to "吨二氧化碳当量/立方英尺",
        "cs-cz" to "Tuny ekvivalentu oxidu uhličitého na krychlovou stopu",
        "zh-tw" to "公噸二氧化碳當量/立方英尺",
        "ko-kr" to "세제곱 피트당 톤 기준 이산화탄소 환산량",
        "pt-br" to "Toneladas de dióxido de carbono equivalentes por pé cúbico",
        "it-it" to "Tonnellate di anidride carbonica equivalenti per piede cubo",
        "en-us" to "Tonnes carbon dioxide equivalent per cubic foot"),
    unitSystem = UnitSystem.Imperial,
    applicabilities = setOf(TCO2ePerFtSup3),
    recipeDimensions = mapOf(
        TonnesCarbonDioxide to 1, com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicFeet to -1))
