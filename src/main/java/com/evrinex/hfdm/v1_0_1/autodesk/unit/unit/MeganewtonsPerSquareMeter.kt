package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MNPerMSup2

/**
 * meganewtonsPerSquareMeter v1.0.1
 */
object MeganewtonsPerSquareMeter
    : UnitDefinition(
    id = "autodesk.unit.unit:meganewtonsPerSquareMeter-1.0.1",
    name = "Meganewtons per square meter",
    nameTranslations = mapOf(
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
    system = UnitSystem.Metric,
    symbols = setOf(MNPerMSup2),
    canonicalUnitTerms =  mapOf(
        Meganewtons to 1,
        SquareMeters to -1
    )
)
