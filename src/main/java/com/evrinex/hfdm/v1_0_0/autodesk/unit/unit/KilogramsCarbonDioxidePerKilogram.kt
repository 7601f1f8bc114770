/*
 * Defines kilograms of carbon dioxide equivalent per kilogram as one singleton metric
 * UnitDefinition with localized names, one symbol and a component map. Both components,
 * KilogramsCarbonDioxide and Kilograms, resolve from this same package, so this file imports only
 * the symbol and the shared base types.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerKg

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
 * Both map keys are kilogram-based units but are distinct objects: KilogramsCarbonDioxide gets 1
 * and Kilograms gets -1, so the two entries do not collapse into one key. nameDefault matches the
 * en-us and en-gb text.
 */
object KilogramsCarbonDioxidePerKilogram : UnitDefinition(
    id = "autodesk.unit.unit:kilogramsCarbonDioxidePerKilogram-1.0.0",
    nameDefault = "Kilograms carbon dioxide equivalent per kilogram",
    nameDict = mapOf(
        "fr-fr" to "Kilogrammes équivalent de dioxyde de carbone par kilogramme",
        "de-de" to "Kilogramm Kohlendioxidäquivalent pro Kilogramm",
        "pl-pl" to "Kilogramy równoważnika dwutlenku węgla na kilogram",
        "es-es" to "Kilogramos de equivalente de dióxido de carbono por kilogramo",
        "ru-ru" to "Килограммы фактических выбросов, эквивалентные выбросам диоксида углерода на килограмм",
        "en-gb" to "Kilograms carbon dioxide equivalent per kilogram",
        "ja-jp" to "キログラム二酸化炭素相当量/キログラム",
        "zh-cn" to "千克二氧化碳当量/千克",
        "cs-cz" to "Kilogramy ekvivalentu oxidu uhličitého na kilogram",
        "zh-tw" to "公斤二氧化碳當量/公斤",
        "ko-kr" to "킬로그램당 킬로그램 기준 이산화탄소 환산량",
        "pt-br" to "Quilogramas de dióxido de carbono equivalente por quilograma",
        "it-it" to "Chilogrammi di anidride carbonica equivalente per chilogrammo",
        "en-us" to "Kilograms carbon dioxide equivalent per kilogram"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(KgCO2ePerKg),
    multipliers = mapOf(
        KilogramsCarbonDioxide to 1,
        Kilograms to -1
    )
)
