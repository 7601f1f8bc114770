/*
 * Defines square feet per foot as a singleton imperial UnitDefinition, carrying an identifier, an
 * English name, locale-keyed translations and one symbol.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup2PerFt

/**
 * The component map gives SquareFeet the power 1 and Feet the power -1, so the unit is built from
 * those two definitions. No further argument follows the map, unlike the per-thousand BTU unit.
 */
object SquareFeetPerFoot: UnitDefinition(
    "autodesk.unit.unit:squareFeetPerFoot-1.0.0",
    "Square feet per foot",
    mapOf(
        "fr-fr" to "Pieds carrés par pied",
        "de-de" to "Quadratfuß pro Fuß",
        "pl-pl" to "Stopy kwadratowe na stopę",
        "es-es" to "Pies cuadrados por pie",
        "ru-ru" to "Квадратные футы на фут",
        "en-gb" to "Square feet per foot",
        "ja-jp" to "平方フィート/フィート",
        "zh-cn" to "平方英尺/英尺",
        "cs-cz" to "Čtvereční stopy na stopu",
        "zh-tw" to "平方英尺/英尺",
        "ko-kr" to "피트당 제곱 피트",
        "pt-br" to "Pés quadrados por pé",
        "it-it" to "Piedi quadri per piede",
        "en-us" to "Square feet per foot"
    ),
    UnitSystem.Imperial,
    setOf(
        FtSup2PerFt
    ),
    null,
    mapOf(
        SquareFeet to 1,
        Feet to -1
    )
)
