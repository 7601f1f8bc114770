/*
 * Defines square inches per foot as one imperial unit definition, built from the SquareInches and
 * Feet unit objects. All of its data goes to the UnitDefinition constructor once, when the object
 * is first accessed.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InSup2PerFt

/**
 * The expression reads as SquareInches to the power 1 times Feet to the power -1. Building the map
 * touches both objects, so their initialization runs before this one finishes.
 */
public object SquareInchesPerFoot : UnitDefinition(
    "autodesk.unit.unit:squareInchesPerFoot-1.0.0",
    "Square inches per foot",
    mapOf(
        "fr-fr" to "Pouces carrés par pied",
        "de-de" to "Quadratzoll pro Fuß",
        "pl-pl" to "Cale kwadratowe na stopę",
        "es-es" to "Pulgadas cuadradas por pie",
        "ru-ru" to "Квадратные дюймы на фут",
        "en-gb" to "Square inches per foot",
        "ja-jp" to "平方インチ/フィート",
        "zh-cn" to "平方英寸/英尺",
        "cs-cz" to "Čtvereční palce na stopu",
        "zh-tw" to "平方英寸/英尺",
        "ko-kr" to "피트당 제곱 인치",
        "pt-br" to "Polegadas quadradas por pé",
        "it-it" to "Pollici quadri per piede",
        "en-us" to "Square inches per foot"
    ),
    UnitSystem.Imperial,
    setOf(
        InSup2PerFt,
    ),
    expression = mapOf(
        SquareInches to 1,
        Feet to -1
    )
)
