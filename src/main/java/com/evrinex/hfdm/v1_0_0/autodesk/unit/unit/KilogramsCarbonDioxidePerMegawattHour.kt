/*
 * Defines kilograms of carbon dioxide equivalent per megawatt hour as one singleton metric
 * UnitDefinition with localized names, one symbol and a component map. Unlike the kilowatt-hour
 * variant, its energy component MegawattHours resolves from this v1_0_0 package rather than being
 * imported from v1_0_1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerMWh

/**
 * Silences these naming and unused-code inspections for the object declared below.
 */
@Suppress(
    "PropertyName",
    "ConstructorParameterNaming",
    "unused",
    "UNUSED_PARAMETER"
)
/**
 * KilogramsCarbonDioxide is weighted 1 and MegawattHours -1, so the quotient has megawatt hours in
 * the denominator. The id's "-1.0.0" suffix matches the package, and nameDefault repeats the en-us
 * and en-gb entries.
 */
object KilogramsCarbonDioxidePerMegawattHour : UnitDefinition(
    id = "autodesk.unit.unit:kilogramsCarbonDioxidePerMegawattHour-1.0.0",
    nameDefault = "Kilograms carbon dioxide equivalent per megawatt hour",
    nameDict = mapOf(
        "fr-fr" to "Kilogrammes équivalent dioxyde de carbone par mégawatt-heure",
        "de-de" to "Kilogramm Kohlendioxidäquivalent pro Megawattstunde",
        "pl-pl" to "Kilogramy równoważnika dwutlenku węgla na megawatogodzinę",
        "es-es" to "Kilogramos equivalentes de dióxido de carbono por megavatio/hora",
        "ru-ru" to "Килограммы фактических выбросов, эквивалентные выбросам диоксида углерода, на мегаватт-час",
        "en-gb" to "Kilograms carbon dioxide equivalent per megawatt hour",
        "ja-jp" to "キログラム二酸化炭素相当量/メガワット時",
        "zh-cn" to "千克二氧化碳当量/兆瓦时",
        "cs-cz" to "Kilogramy ekvivalentu oxidu uhličitého na megawatthodinu",
        "zh-tw" to "公斤二氧化碳當量/百萬瓦小時",
        "ko-kr" to "메가와트 시간당 킬로그램 기준 이산화탄소 환산량",
        "pt-br" to "Quilogramas de dióxido de carbono equivalentes por megawatt-hora",
        "it-it" to "Chilogrammi di anidride carbonica equivalenti per megawattora",
        "en-us" to "Kilograms carbon dioxide equivalent per megawatt hour"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(KgCO2ePerMWh),
    multipliers = mapOf(
        KilogramsCarbonDioxide to 1,
        MegawattHours to -1
    )
)
