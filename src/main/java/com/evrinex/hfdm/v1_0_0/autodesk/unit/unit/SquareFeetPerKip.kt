/*
 * Defines square feet per kip as a singleton imperial UnitDefinition whose only symbol is
 * FtSup2PerKip.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup2PerKip

/**
 * Derived from two other definitions, SquareFeet at power 1 and Kips at power -1. The locale map
 * is keyed by lower-case language-region tags, and en-gb and en-us hold the same English text.
 */
object SquareFeetPerKip: UnitDefinition(
    "autodesk.unit.unit:squareFeetPerKip-1.0.0",
    "Square feet per kip",
    mapOf(
        "fr-fr" to "Pieds carrés par kilolivre",
        "de-de" to "Quadratfuß pro Kilopfund",
        "pl-pl" to "Stopy kwadratowe na kip",
        "es-es" to "Pies cuadrados por kip",
        "ru-ru" to "Квадратные футы на кип",
        "en-gb" to "Square feet per kip",
        "ja-jp" to "平方フィート/キップ",
        "zh-cn" to "平方英尺/千磅",
        "cs-cz" to "Čtvereční stopy na kip",
        "zh-tw" to "平方英尺/千磅",
        "ko-kr" to "킵당 제곱 피트",
        "pt-br" to "Pés quadrados por kip",
        "it-it" to "Piedi quadri per kip",
        "en-us" to "Square feet per kip"
    ),
    UnitSystem.Imperial,
    setOf(
        FtSup2PerKip
    ),
    null,
    mapOf(
        SquareFeet to 1,
        Kips to -1
    )
)
