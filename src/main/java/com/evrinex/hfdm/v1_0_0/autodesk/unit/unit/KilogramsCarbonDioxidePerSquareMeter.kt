/*
 * Declares kilograms of carbon dioxide equivalent per square meter as a UnitDefinition singleton
 * with fixed data, the metric counterpart of the per-square-foot definition. Its units map reads
 * KilogramsCarbonDioxide^1 × SquareMeters^-1. SquareMeters comes by full qualification from the
 * v1_0_1 package, while the numerator resolves in this package.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerMSup2

/**
 * Tagged Metric with the single symbol KgCO2ePerMSup2, and the id ends in 1.0.0 to match this
 * package's version segment.
 */
@Suppress("ClassName")
object KilogramsCarbonDioxidePerSquareMeter: UnitDefinition(
    id = "autodesk.unit.unit:kilogramsCarbonDioxidePerSquareMeter-1.0.0",
    name = "Kilograms carbon dioxide equivalent per square meter",
    localizedNames = mapOf("fr-fr" to "Kilogrammes équivalent de dioxyde de carbone par mètre carré", "de-de" to "Kilogramm Kohlendioxidäquivalent pro Quadratmeter", "pl-pl" to "Kilogramy równoważnika dwutlenku węgla na metr kwadratowy", "es-es" to "Kilogramos de equivalente de dióxido de carbono por metro cuadrado", "ru-ru" to "Килограммы фактических выбросов, эквивалентные выбросам диоксида углерода на квадратный метр", "en-gb" to "Kilograms carbon dioxide equivalent per square meter", "ja-jp" to "キログラム二酸化炭素相当量/平方メートル", "zh-cn" to "千克二氧化碳当量/平方米", "cs-cz" to "Kilogramy ekvivalentu oxidu uhličitého na metr čtvereční", "zh-tw" to "公斤二氧化碳當量/平方公尺", "ko-kr" to "제곱 미터당 킬로그램 기준 이산화탄소 환산량", "pt-br" to "Quilogramas de dióxido de carbono equivalente por metro quadrado", "it-it" to "Chilogrammi di anidride carbonica equivalente per metro quadrato", "en-us" to "Kilograms carbon dioxide equivalent per square meter"),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(KgCO2ePerMSup2),
    units = mapOf(KilogramsCarbonDioxide to 1, com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMeters to -1)
)
