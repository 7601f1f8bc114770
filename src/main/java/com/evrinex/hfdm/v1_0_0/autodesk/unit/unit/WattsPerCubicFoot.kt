package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.WPerFtSup3

/**
 * Power per unit volume.
 *
 * Abstract Expression: W * ft^-3
 */
object WattsPerCubicFoot :
    UnitDefinition(
        id = "autodesk.unit.unit:wattsPerCubicFoot-1.0.0",
        name = "Watts per cubic foot",
        symbols = setOf(WPerFtSup3,),
        displayNames = mapOf(
            "fr-fr" to "Watts par pied cube",
            "de-de" to "Watt pro Kubikfuß",
            "pl-pl" to "Waty na stopę sześcienną",
            "es-es" to "Vatios por pie cúbico",
            "ru-ru" to "Ватты на кубический фут",
            "en-gb" to "Watts per cubic foot",
            "ja-jp" to "ワット/立方フィート",
            "zh-cn" to "瓦/立方英尺",
            "cs-cz" to "Watty na krychlovou stopu",
            "zh-tw" to "瓦/立方英尺",
            "ko-kr" to "세제곱 피트당 와트",
            "pt-br" to "Watts por pé cúbico",
            "it-it" to "Watt per piede cubo",
            "en-us" to "Watts per cubic foot",

            ),
        definition = mapOf(
            Watts to 1,
            CubicFeet to -1
        ),
        unitSystem = UnitSystem.Imperial
    )
