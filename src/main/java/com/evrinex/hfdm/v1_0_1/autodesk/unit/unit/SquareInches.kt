package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InCaret2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InSup2

/**
 * Square inches.
 */
public object SquareInches: UnitDefinition(
    id = "autodesk.unit.unit:squareInches-1.0.1",
    name = "Square inches",
    localizedNames = mapOf(
        "fr-fr" to "Pouces carrés",
        "de-de" to "Quadratzoll",
        "pl-pl" to "Cale kwadratowe",
        "es-es" to "Pulgadas cuadradas",
        "ru-ru" to "Квадратные дюймы",
        "en-gb" to "Square inches",
        "ja-jp" to "平方インチ",
        "zh-cn" to "平方英寸",
        "cs-cz" to "Čtvereční palce",
        "zh-tw" to "平方英寸",
        "ko-kr" to "제곱 인치",
        "pt-br" to "Polegadas quadradas",
        "it-it" to "Pollici quadri",
        "en-us" to "Square inches"
    ),
    systemType = UnitSystem.Imperial,
    symbols = setOf(InCaret2, InSup2),
    baseMultiplier = mapOf(Inches to 2)
)
