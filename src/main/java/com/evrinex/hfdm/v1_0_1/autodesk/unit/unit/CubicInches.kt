/*
 * Defines cubic inches as an imperial UnitDefinition singleton, carrying an id, an English name,
 * one display name for each of fourteen locale keys, and the symbols that can denote it.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InCaret3
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InSup3

/**
 * unitDimensions maps Inches to exponent 3, so this unit is composed as inches cubed; both InSup3
 * and InCaret3 are registered as its symbols.
 */
object CubicInches : UnitDefinition(
    id = "autodesk.unit.unit:cubicInches-1.0.1",
    name = "Cubic inches",
    localizedNames = mapOf(
        "fr-fr" to "Pouces cubes",
        "de-de" to "Kubikzoll",
        "pl-pl" to "Cale sześcienne",
        "es-es" to "Pulgadas cúbicas",
        "ru-ru" to "Кубические дюймы",
        "en-gb" to "Cubic inches",
        "ja-jp" to "立方インチ",
        "zh-cn" to "立方英寸",
        "cs-cz" to "Krychlové palce",
        "zh-tw" to "立方英寸",
        "ko-kr" to "세제곱 인치",
        "pt-br" to "Polegadas cúbicas",
        "it-it" to "Pollici cubi",
        "en-us" to "Cubic inches",
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(InSup3, InCaret3),
    unitDimensions = mapOf(Inches to 3)
)
