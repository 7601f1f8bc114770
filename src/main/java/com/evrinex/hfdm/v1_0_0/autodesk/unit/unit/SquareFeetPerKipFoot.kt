/*
 * Defines square feet per kip foot as a singleton imperial UnitDefinition, with FtSup2PerKipDashFt
 * as its single symbol.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup2PerKipDashFt

/**
 * The divisor is the compound KipFeet definition at power -1, paired with SquareFeet at power 1.
 * Kip and foot therefore enter through that one entry rather than as separate Kips and Feet
 * entries.
 */
object SquareFeetPerKipFoot: UnitDefinition(
    "autodesk.unit.unit:squareFeetPerKipFoot-1.0.0",
    "Square feet per kip foot",
    mapOf(
        "fr-fr" to "Pieds carrés par kilolivre-pied",
        "de-de" to "Quadratfuß pro Kip-Fuß",
        "pl-pl" to "Stopy kwadratowe na kip-stopę",
        "es-es" to "Pies cuadrados por kip-pie",
        "ru-ru" to "Квадратные футы на кип-фут",
        "en-gb" to "Square feet per kip foot",
        "ja-jp" to "平方フィート/キップ フィート",
        "zh-cn" to "平方英尺/千磅英尺",
        "cs-cz" to "Čtvereční stopy na kipstopu",
        "zh-tw" to "平方英尺/千磅英尺",
        "ko-kr" to "킵 피트당 제곱 피트",
        "pt-br" to "Pés quadrados por kip-pés",
        "it-it" to "Piedi quadri per kip piede",
        "en-us" to "Square feet per kip foot"
    ),
    UnitSystem.Imperial,
    setOf(
        FtSup2PerKipDashFt
    ),
    null,
    mapOf(
        SquareFeet to 1,
        KipFeet to -1
    )
)
