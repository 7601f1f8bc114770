/*
 * Defines kilograms of carbon dioxide equivalent as a singleton metric unit, with two symbols and
 * a makeup that refers only to Kilograms.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2e
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerItem

/**
 * The products map has the single entry Kilograms to 1, so the unit has the same makeup as
 * kilograms but keeps its own identifier. The symbols set lists KgCO2ePerItem before KgCO2e, and
 * Kotlin's setOf keeps that insertion order when iterated.
 */
object KilogramsCarbonDioxide : UnitDefinition(
    id = "autodesk.unit.unit:kilogramsCarbonDioxide-1.0.0",
    name = "Kilograms carbon dioxide equivalent",
    localizedNames = mapOf(
        "fr-fr" to "Kilogrammes équivalent de dioxyde de carbone",
        "de-de" to "Kilogramm Kohlendioxidäquivalent",
        "pl-pl" to "Kilogramy równoważnika dwutlenku węgla",
        "es-es" to "Kilogramos de equivalente de dióxido de carbono",
        "ru-ru" to "Килограммы фактических выбросов, эквивалентные выбросам диоксида углерода",
        "en-gb" to "Kilograms carbon dioxide equivalent",
        "ja-jp" to "キログラム二酸化炭素相当量",
        "zh-cn" to "千克二氧化碳当量",
        "cs-cz" to "Kilogramy ekvivalentu oxidu uhličitého",
        "zh-tw" to "公斤二氧化碳當量",
        "ko-kr" to "킬로그램 기준 이산화탄소 환산량",
        "pt-br" to "Quilogramas de dióxido de carbono equivalente",
        "it-it" to "Chilogrammi di anidride carbonica equivalente",
        "en-us" to "Kilograms carbon dioxide equivalent"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(KgCO2ePerItem, KgCO2e),
    products = mapOf(Kilograms to 1)
)
