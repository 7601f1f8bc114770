/*
 * Defines tonnes of carbon dioxide equivalent per square meter as one metric unit definition. It
 * is built as the quotient of the tonnes-CO2 unit and the square-meter unit, with no extra
 * multiplier.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerMSup2

/**
 * The identifier ends in version 1.0.0, matching the package. The locale map pairs lowercase
 * language-region tags with display names. SquareMeters is fully qualified from the v1_0_1
 * package, so this unit divides by that 1.0.1 definition. Its exponent of -1 makes it the
 * denominator, so 5 tonnes over 2 square meters is 2.5 of this unit.
 */
public object TonnesCarbonDioxidePerSquareMeter : UnitDefinition(
    "autodesk.unit.unit:tonnesCarbonDioxidePerSquareMeter-1.0.0",
    "Tonnes carbon dioxide equivalent per square meter",
    mapOf(
        "fr-fr" to "Tonnes équivalent dioxyde de carbone par mètre carré",
        "de-de" to "Tonnen Kohlendioxidäquivalent pro Quadratmeter",
        "pl-pl" to "Tony równoważnika dwutlenku węgla na metr kwadratowy",
        "es-es" to "Toneladas equivalentes de dióxido de carbono por metro cuadrado",
        "ru-ru" to "Тонны фактических выбросов, эквивалентные выбросам диоксида углерода, на квадратный метр",
        "en-gb" to "Tonnes carbon dioxide equivalent per square meter",
        "ja-jp" to "トン二酸化炭素相当量/平方メートル",
        "zh-cn" to "吨二氧化碳当量/平方米",
        "cs-cz" to "Tuny ekvivalentu oxidu uhličitého na metr čtvereční",
        "zh-tw" to "公噸二氧化碳當量/平方公尺",
        "ko-kr" to "제곱 미터당 톤 기준 이산화탄소 환산량",
        "pt-br" to "Toneladas de dióxido de carbono equivalentes por metro quadrado",
        "it-it" to "Tonnellate di anidride carbonica equivalenti per metro quadrato",
        "en-us" to "Tonnes carbon dioxide equivalent per square meter"
    ),
    UnitSystem.Metric,
    setOf(
        TCO2ePerMSup2
    ),
    units = mapOf(
        TonnesCarbonDioxide to 1,
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMeters to -1
    )
)
