/*
 * Defines meganewtons per square meter as Meganewtons over SquareMeters. The square is already
 * inside the SquareMeters unit, so Meters does not need an exponent of -2.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MNPerMSup2

/**
 * SquareMeters is not imported, so it resolves from this v1_0_0 package, whereas
 * MegajoulesPerSquareMeter imports it from v1_0_1. Dimensionally, MN·m^-2 equals Megapascals, yet
 * the two are kept as separate objects with different symbols.
 */
public object MeganewtonsPerSquareMeter: UnitDefinition(
    fullyQualifiedName = "autodesk.unit.unit:meganewtonsPerSquareMeter-1.0.0",
    displayName = "Meganewtons per square meter",
    defaultTranslations = mapOf(
        "fr-fr" to "Méganewtons par mètre carré",
        "de-de" to "Meganewton pro Quadratmeter",
        "pl-pl" to "Meganiutony na metr kwadratowy",
        "es-es" to "Meganewtons por metro cuadrado",
        "ru-ru" to "Меганьютоны на квадратный метр",
        "en-gb" to "Meganewtons per square meter",
        "ja-jp" to "メガニュートン/平方メートル",
        "zh-cn" to "兆牛顿/平方米",
        "cs-cz" to "Meganewtony na čtvereční metr",
        "zh-tw" to "百萬牛頓/平方公尺",
        "ko-kr" to "제곱 미터당 메가뉴턴",
        "pt-br" to "Meganewtons por metro quadrado",
        "it-it" to "Meganewton per metro quadro",
        "en-us" to "Meganewtons per square meter"
    ),
    unitSystem = UnitSystem.Metric,
    unitSymbols = setOf(MNPerMSup2),
    unitTerms = mapOf(
        Meganewtons to 1,
        SquareMeters to 0 - 1
    )
)
