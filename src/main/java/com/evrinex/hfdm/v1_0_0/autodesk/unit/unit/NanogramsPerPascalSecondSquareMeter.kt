/*
 * Defines a compound metric unit, nanograms per pascal second square meter, by listing its
 * component units with integer exponents. Nanograms at 1 forms the numerator, and Seconds,
 * SquareMeters and Pascals at -1 form the denominator. The unit carries the NgPerPaSMSup2 symbol.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.NgPerPaSMSup2

/**
 * No base or scale argument is given, because the nano factor enters through the Nanograms
 * component rather than through a prefix here. For example, 3 ng passing per pascal, per second
 * and per square meter reads as 3 in this unit, since each exponent -1 divides by its component.
 */
object NanogramsPerPascalSecondSquareMeter :
    UnitDefinition(
        rdmUrn = "autodesk.unit.unit:nanogramsPerPascalSecondSquareMeter-1.0.0",
        name = "Nanograms per pascal second square meter",
        localizedNames = mapOf(
    "fr-fr" to "Nanogrammes par Pascal seconde mètre carré",    "de-de" to "Nanogramm pro Pascal, Sekunde und Quadratmeter",    "pl-pl" to "Nanogramy na paskalosekundę, metr kwadratowy",    "es-es" to "Nanogramos por pascal por segundo por metro cuadrado",    "ru-ru" to "Нанограммы на паскаль на секунды на кв. метры",    "en-gb" to "Nanograms per pascal second square meter",    "ja-jp" to "ナノグラム/パスカル秒・平方メートル",    "zh-cn" to "纳克/帕斯卡秒平方米",    "cs-cz" to "Nanogramy na pascal za sekundu a na metr čtvereční",    "zh-tw" to "奈克/帕秒平方公尺",    "ko-kr" to "파스칼 초당 나노그램 제곱 미터",    "pt-br" to "Nanogramas por pascal-segundo por metro quadrado",    "it-it" to "Nanogrammi per pascal secondo metro quadro",    "en-us" to "Nanograms per pascal second square meter"
        ),
        system = UnitSystem.Metric,
        symbols = setOf(
            NgPerPaSMSup2
        ),
        dimensions = mapOf(
            Nanograms to 1,
            Seconds to -1,
            SquareMeters to -1,
            Pascals to -1
        )
)
