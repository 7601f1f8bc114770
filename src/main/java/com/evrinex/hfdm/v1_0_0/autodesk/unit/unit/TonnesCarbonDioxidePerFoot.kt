package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerFt

/** Tonnes carbon dioxide equivalent per foot */
object TonnesCarbonDioxidePerFoot : UnitDefinition(
    id = "autodesk.unit.unit:tonnesCarbonDioxidePerFoot-1.0.0",
    displayName = "Tonnes carbon dioxide equivalent per foot",
    localizedDisplayNames = mapOf(
        "fr-fr" to "Tonnes équivalent dioxyde de carbone par pied",
        "de-de" to "Tonnen Kohlendioxidäquivalent pro Fuß",
        "pl-pl" to "Tony równoważnika dwutlenku węgla na stopę",
        "es-es" to "Toneladas equivalentes de dióxido de carbono por pie",
        "ru-ru" to "Тонны фактических выбросов, эквивалентные выбросам диоксида углерода, на фут",
        "en-gb" to "Tonnes carbon dioxide equivalent per foot",
        "ja-jp" to "トン二酸化炭素相当量/フィート",
        "zh-cn" to "吨二氧化碳当量/英尺",
        "cs-cz" to "Tuny ekvivalentu oxidu uhličitého na stopu",
        "zh-tw" to "公噸二氧化碳當量/英尺",
        "ko-kr" to "피트당 톤 기준 이산화탄소 환산량",
        "pt-br" to "Toneladas de dióxido de carbono equivalentes por pé",
        "it-it" to "Tonnellate di anidride carbonica equivalenti per piede",
        "en-us" to "Tonnes carbon dioxide equivalent per foot"),
    unitSystem = UnitSystem.Imperial,
    applicabilities = setOf(TCO2ePerFt),
    recipeDimensions = mapOf(
        TonnesCarbonDioxide to 1, com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Feet to -1))
