package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerKg

/** Tonnes carbon dioxide equivalent per kilogram */
object TonnesCarbonDioxidePerKilogram : UnitDefinition(
    id = "autodesk.unit.unit:tonnesCarbonDioxidePerKilogram-1.0.0",
    displayName = "Tonnes carbon dioxide equivalent per kilogram",
    localizedDisplayNames = mapOf(
        "fr-fr" to "Tonnes équivalent dioxyde de carbone par kilogramme",
        "de-de" to "Tonnen Kohlendioxidäquivalent pro Kilogramm",
        "pl-pl" to "Tony równoważnika dwutlenku węgla na kilogram",
        "es-es" to "Toneladas equivalentes de dióxido de carbono por kilogramo",
        "ru-ru" to "Тонны фактических выбросов, эквивалентные выбросам диоксида углерода, на килограмм",
        "en-gb" to "Tonnes carbon dioxide equivalent per kilogram",
        "ja-jp" to "トン二酸化炭素相当量/キログラム",
        "zh-cn" to "吨二氧化碳当量/千克",
        "cs-cz" to "Tuny ekvivalentu oxidu uhličitého na kilogram",
        "zh-tw" to "公噸二氧化碳當量/公斤",
        "ko-kr" to "킬로그램당 톤 기준 이산화탄소 환산량",
        "pt-br" to "Toneladas de dióxido de carbono equivalentes por quilograma",
        "it-it" to "Tonnellate di anidride carbonica equivalenti per chilogrammo",
        "en-us" to "Tonnes carbon dioxide equivalent per kilogram"),
    unitSystem = UnitSystem.Metric,
    applicabilities = setOf(TCO2ePerKg),
    recipeDimensions = mapOf(
        TonnesCarbonDioxide to 1, Kilograms to -1))
