package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2e
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerItem

/**
 * Tonness carbon dioxide equivalent
 *
 */
public object TonnesCarbonDioxide: UnitDefinition(
    typeId = "autodesk.unit.unit:tonnesCarbonDioxide-1.0.0",
    displayName = "Tonness carbon dioxide equivalent",
    displayNameLocalized = mapOf(
        "fr-fr" to "Tonnés équivalent dioxyde de carbone",
        "de-de" to "Tonnen Kohlendioxidäquivalent",
        "pl-pl" to "Tony równoważnika dwutlenku węgla",
        "es-es" to "Toneladas de equivalente de dióxido de carbono",
        "ru-ru" to "Тонны фактических выбросов, эквивалентные выбросам диоксида углерода",
        "en-gb" to "Tonness carbon dioxide equivalent",
        "ja-jp" to "トン二酸化炭素相当量",
        "zh-cn" to "吨二氧化碳当量",
        "cs-cz" to "Tuny ekvivalentu oxidu uhličitého",
        "zh-tw" to "公噸二氧化碳當量",
        "ko-kr" to "톤 기준 이산화탄소 환산량",
        "pt-br" to "Toneladas de dióxido de carbono equivalente",
        "it-it" to "Tonnellate di anidride carbonica equivalente",
        "en-us" to "Tonness carbon dioxide equivalent"
    ),
    measurementSystem = UnitSystem.Metric,
    registeredKinds = setOf(TCO2e, TCO2ePerItem),
    composition = mapOf(
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Tonnes to 1
    )
)
