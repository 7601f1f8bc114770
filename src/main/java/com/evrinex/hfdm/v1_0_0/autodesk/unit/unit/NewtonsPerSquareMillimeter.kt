/*
 * Defines newtons per square millimeter as a singleton metric unit, with the NPerMmSup2 symbol,
 * labels in fourteen locales and a derivative of Newtons at exponent 1 and SquareMillimeters at
 * exponent -1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.NPerMmSup2

/**
 * No scale or derivativeFactor is passed, so the constructor defaults apply, and the millimeter
 * size is expressed only by naming SquareMillimeters in the derivative instead of SquareMeters.
 */
@Suppress("SpellCheckingInspection")
object NewtonsPerSquareMillimeter :
    UnitDefinition(
        id = "autodesk.unit.unit:newtonsPerSquareMillimeter-1.0.0",
        label = "Newtons per square millimeter",
        labels =
            mapOf(
                "fr-fr" to "Newtons par millimètre carré",
                "de-de" to "Newton pro Quadratmillimeter",
                "pl-pl" to "Niutony na milimetr kwadratowy",
                "es-es" to "Newtons por milímetro cuadrado",
                "ru-ru" to "Ньютоны на квадратный миллиметр",
                "en-gb" to "Newtons per square millimeter",
                "ja-jp" to "ニュートン/平方ミリメートル",
                "zh-cn" to "牛顿/平方毫米",
                "cs-cz" to "Newtony na čtvereční milimetr",
                "zh-tw" to "牛頓/平方公釐",
                "ko-kr" to "제곱 밀리미터당 뉴턴",
                "pt-br" to "Newtons por milímetro quadrado",
                "it-it" to "Newton per millimetro quadro",
                "en-us" to "Newtons per square millimeter"
            ),
        system = UnitSystem.Metric,
        symbols = setOf(NPerMmSup2),
        derivative =
            mapOf(
                Newtons to 1,
                SquareMillimeters to -1
            )
    )
