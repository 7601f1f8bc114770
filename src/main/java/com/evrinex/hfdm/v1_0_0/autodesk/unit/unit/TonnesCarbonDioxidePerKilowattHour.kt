package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerKWh

/** Tonnes carbon dioxide equivalent per kilowatt hour */
object TonnesCarbonDioxidePerKilowattHour : UnitDefinition(
    id = "autodesk.unit.unit:tonnesCarbonDioxidePerKilowattHour-1.0.0",
    displayName = "Tonnes carbon dioxide equivalent per kilowatt hour",
    localizedDisplayNames = mapOf(
        "fr-fr" to "Tonnes équivalent dioxyde de carbone par kilowattheure",
        "de-de" to "Tonnen Kohlendioxidäquivalent pro Kilowattstunde",
        "pl-pl" to "Tony równoważnika dwutlenku węgla na kilowatogodzinę",
        "es-es" to "Toneladas equivalentes de dióxido de carbono por kilovatio/hora",
        "ru-ru" to "Тонны фактических выбросов, эквивалентные выбросам диоксида углерода, на киловатт-час",
        "en-gb" to "Tonnes carbon dioxide equivalent per kilowatt hour",
        "ja-jp" to "トン二酸化炭素相当量/キロワット時",
        "zh-cn" to "吨二氧化碳当量/千瓦时",
        "cs-cz" to "Tuny ekvivalentu oxidu uhličitého na kilowatthodinu",
        "zh-tw" to "公噸二氧化碳當量/千瓦小時",
        "ko-kr" to "킬로와트 시간당 톤 기준 이산화탄소 환산량",
        "pt-br" to "Toneladas de dióxido de carbono equivalentes por quilowatt-hora",
        "it-it" to "Tonnellate di anidride carbonica equivalenti per chilowattora",
        "en-us" to "Tonnes carbon dioxide equivalent per kilowatt hour"),
    unitSystem = UnitSystem.Metric,
    applicabilities = setOf(TCO2ePerKWh),
    recipeDimensions = mapOf(
        TonnesCarbonDioxide to 1, com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilowattHours to -1))
