/*
 * Declares kilograms of carbon dioxide equivalent per meter as a single shared UnitDefinition
 * object, built entirely from constructor arguments with no methods of its own. The units map
 * builds it from two other unit objects in this package, each paired with an integer exponent, so
 * the dimension reads as KilogramsCarbonDioxide^1 × Meters^-1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerM

/**
 * Silences the class-naming inspection for the object declared below and has no effect at run
 * time.
 */
@Suppress("ClassName")
object KilogramsCarbonDioxidePerMeter: UnitDefinition(
    id = "autodesk.unit.unit:kilogramsCarbonDioxidePerMeter-1.0.0",
    name = "Kilograms carbon dioxide equivalent per meter",
    localizedNames = mapOf("fr-fr" to "Kilogrammes équivalent de dioxyde de carbone par mètre", "de-de" to "Kilogramm Kohlendioxidäquivalent pro Meter", "pl-pl" to "Kilogramy równoważnika dwutlenku węgla na metr", "es-es" to "Kilogramos de equivalente de dióxido de carbono por metro", "ru-ru" to "Килограммы фактических выбросов, эквивалентные выбросам диоксида углерода на метр", "en-gb" to "Kilograms carbon dioxide equivalent per meter", "ja-jp" to "キログラム二酸化炭素相当量/メートル", "zh-cn" to "千克二氧化碳当量/米", "cs-cz" to "Kilogramy ekvivalentu oxidu uhličitého na metr", "zh-tw" to "公斤二氧化碳當量/公尺", "ko-kr" to "미터당 킬로그램 기준 이산화탄소 환산량", "pt-br" to "Quilogramas de dióxido de carbono equivalente por metro", "it-it" to "Chilogrammi di anidride carbonica equivalente per metro", "en-us" to "Kilograms carbon dioxide equivalent per meter"),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(KgCO2ePerM),
    units = mapOf(KilogramsCarbonDioxide to 1, Meters to -1)
)
