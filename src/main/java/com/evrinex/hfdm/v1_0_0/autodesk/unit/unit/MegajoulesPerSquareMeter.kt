/*
 * Defines megajoules per square meter purely as a ratio of two other unit objects. It passes no
 * unitFactors, so the mega scale reaches this unit only through the Megajoules term.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MJPerMSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMeters

/**
 * The terms combine by exponent: Megajoules at 1 and SquareMeters at 0 - 1, which is -1, give
 * MJ·m^-2. SquareMeters here is imported from the v1_0_1 package rather than taken from this one.
 */
public object MegajoulesPerSquareMeter: UnitDefinition(
    fullyQualifiedName = "autodesk.unit.unit:megajoulesPerSquareMeter-1.0.0",
    displayName = "Megajoules per square meter",
    defaultTranslations = mapOf(
        "fr-fr" to "Mégajoules par mètre carré",
        "de-de" to "Megajoule pro Quadratmeter",
        "pl-pl" to "Megadżule na metr kwadratowy",
        "es-es" to "Megajulios por metro cuadrado",
        "ru-ru" to "Мегаджоули на квадратный метр",
        "en-gb" to "Megajoules per square meter",
        "ja-jp" to "メガジュール/平方メートル",
        "zh-cn" to "兆焦耳/平方米",
        "cs-cz" to "Megajouly na metr čtvereční",
        "zh-tw" to "百萬焦耳/平方公尺",
        "ko-kr" to "제곱 미터당 메가줄",
        "pt-br" to "Megajoules por metro quadrado",
        "it-it" to "Megajoule per metro quadrato",
        "en-us" to "Megajoules per square meter"
    ),
    unitSystem = UnitSystem.Metric,
    unitSymbols = setOf(MJPerMSup2),
    unitTerms = mapOf(
        Megajoules to 1,
        SquareMeters to 0 - 1
    )
)
