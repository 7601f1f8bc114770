/*
 * Defines the metric unit NewtonsPerSquareMeter through a single UnitDefinition singleton. Pascals
 * uses this object as its only base unit, with exponent 1, so changes to this composition also
 * reach Pascals and, through it, PascalSeconds.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.NPerMSup2

/**
 * The area appears as one factor, SquareMeters with exponent -1, rather than as Meters with
 * exponent -2. The map therefore reads Newtons^1 × SquareMeters^-1.
 */
object NewtonsPerSquareMeter : UnitDefinition(
    id = "autodesk.unit.unit:newtonsPerSquareMeter-1.0.1",
    name = "Newtons per square meter",
    unitName = mapOf(
        "fr-fr" to "Newtons par mètre carré",
        "de-de" to "Newton pro Quadratmeter",
        "pl-pl" to "Niutony na metr kwadratowy",
        "es-es" to "Newtons por metro cuadrado",
        "ru-ru" to "Ньютоны на квадратный метр",
        "en-gb" to "Newtons per square meter",
        "ja-jp" to "ニュートン/平方メートル",
        "zh-cn" to "牛顿/平方米",
        "cs-cz" to "Newtony na čtvereční metr",
        "zh-tw" to "牛頓/平方公尺",
        "ko-kr" to "제곱 미터당 뉴턴",
        "pt-br" to "Newtons por metro quadrado",
        "it-it" to "Newton per metro quadro",
        "en-us" to "Newtons per square meter"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(NPerMSup2),
    baseUnits = mapOf(
        Newtons to 1,
        SquareMeters to -1
    ),
)
