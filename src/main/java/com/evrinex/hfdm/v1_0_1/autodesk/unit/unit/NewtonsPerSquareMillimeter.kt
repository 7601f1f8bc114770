/*
 * Defines NewtonsPerSquareMillimeter as a metric UnitDefinition singleton. It has the same shape
 * as NewtonsPerSquareMeter: the force unit is kept and only the area unit in the denominator
 * differs. Both factors come from this package, so it imports no 1.0.0 unit.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.NPerMmSup2

/**
 * The composition is Newtons^1 × SquareMillimeters^-1. The area unit is a single factor with a
 * negative exponent, not Millimeters raised to the power -2.
 */
object NewtonsPerSquareMillimeter : UnitDefinition(
    id = "autodesk.unit.unit:newtonsPerSquareMillimeter-1.0.1",
    name = "Newtons per square millimeter",
    unitName = mapOf(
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
    unitSystem = UnitSystem.Metric,
    symbols = setOf(NPerMmSup2),
    baseUnits = mapOf(
        Newtons to 1,
        SquareMillimeters to -1
    ),
)
