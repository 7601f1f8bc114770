package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtSup2PerTon
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.SfPerTon

/**
 * Square feet per ton of refrigeration.
 */
public object SquareFeetPerTonOfRefrigeration: UnitDefinition(
    id = "autodesk.unit.unit:squareFeetPerTonOfRefrigeration-1.0.1",
    name = "Square feet per ton of refrigeration",
    localizedNames = mapOf(
        "fr-fr" to "Pieds carrés par tonne de réfrigération",
        "de-de" to "Quadratfuß pro Kühltonne",
        "pl-pl" to "Stopy kwadratowe na tonę chłodzenia",
        "es-es" to "Pies cuadrados por tonelada de refrigeración",
        "ru-ru" to "Квадратные футы на тонну охлаждения",
        "en-gb" to "Square feet per ton of refrigeration",
        "ja-jp" to "平方フィート/冷凍トン",
        "zh-cn" to "平方英尺/冷吨",
        "cs-cz" to "Čtvereční stopy na tunu chladiva",
        "zh-tw" to "平方英尺/冷凍噸",
        "ko-kr" to "냉동 톤당 제곱 피트",
        "pt-br" to "Pés quadrados por tonelada de refrigeração",
        "it-it" to "Piedi quadri per tonnellata di raffreddamento",
        "en-us" to "Square feet per ton of refrigeration"
    ),
    systemType = UnitSystem.Imperial,
    symbols = setOf(SfPerTon, FtSup2PerTon),
    baseMultiplier = mapOf(SquareFeet to 1, TonsOfRefrigeration to -1)
)
