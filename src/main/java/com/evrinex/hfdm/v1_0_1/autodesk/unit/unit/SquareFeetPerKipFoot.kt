package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtSup2PerKipDashFt

/**
 * Square feet per kip foot.
 */
public object SquareFeetPerKipFoot: UnitDefinition(
    id = "autodesk.unit.unit:squareFeetPerKipFoot-1.0.1",
    name = "Square feet per kip foot",
    localizedNames = mapOf(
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
    systemType = UnitSystem.Imperial,
    symbols = setOf(FtSup2PerKipDashFt),
    baseMultiplier = mapOf(SquareFeet to 1, KipFeet to -1)
)
