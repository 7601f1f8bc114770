package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtCaret2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Sf

/**
 * A two-dimensional area represented in square feet.
 */
public object SquareFeet : UnitDefinition(
    id = "autodesk.unit.unit:squareFeet-1.0.1",
    name = "Square feet",
    localizedNames = mapOf("fr-fr" to "Pieds carrés", "de-de" to "Quadratfuß", "pl-pl" to "Stopy kwadratowe", "es-es" to "Pies cuadrados", "ru-ru" to "Квадратные футы", "en-gb" to "Square feet", "ja-jp" to "平方フィート", "zh-cn" to "平方英尺", "cs-cz" to "Čtvereční stopy", "zh-tw" to "平方英尺", "ko-kr" to "제곱 피트", "pt-br" to "Pés quadrados", "it-it" to "Piedi quadri", "en-us" to "Square feet"),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(
        Sf,
        FtSup2,
        FtCaret2,
    ),
    unitPowerMap = mapOf(Feet to 2),
)
