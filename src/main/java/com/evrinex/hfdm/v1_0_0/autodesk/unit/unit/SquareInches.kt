/*
 * Defines square inches as a singleton imperial UnitDefinition derived from Inches at power 2.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InCaret2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InSup2

/**
 * Both InCaret2 and InSup2 are placed in the symbol set, so either spelling identifies this unit.
 * As in the other definitions, the locale map repeats the English name under en-gb and en-us.
 */
object SquareInches: UnitDefinition(
    "autodesk.unit.unit:squareInches-1.0.0",
    "Square inches",
    mapOf(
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
    UnitSystem.Imperial,
    setOf(
        InCaret2,
        InSup2
    ),
    null,
    mapOf(
        Inches to 2
    )
)
