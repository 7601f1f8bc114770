package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.WMinPerFtSup3

/**
 * Power per unit of volumetric flow rate.
 *
 * Abstract Expression: W * ((ft^3)/min)^-1
 */
object WattsPerCubicFootPerMinute :
    UnitDefinition(
        id = "autodesk.unit.unit:wattsPerCubicFootPerMinute-1.0.0",
        name = "Watts per cubic foot per minute",
        symbols = setOf(WMinPerFtSup3,),
        displayNames = mapOf(
            "fr-fr" to "Watts par pied cube par minute",
            "de-de" to "Watt pro Kubikfuß pro Minute",
            "pl-pl" to "Waty na stopę sześcienną na minutę",
            "es-es" to "Vatios por pie cúbico por minuto",
            "ru-ru" to "Ватты на кубический фут в минуту",
            "en-gb" to "Watts per cubic foot per minute",
            "ja-jp" to "ワット/立方フィート/分",
            "zh-cn" to "瓦/立方英尺/分钟",
            "cs-cz" to "Watty na krychlovou stopu za minutu",
            "zh-tw" to "瓦/立方英尺/分鐘",
            "ko-kr" to "분당 세제곱 피트당 와트",
            "pt-br" to "Watts por pé cúbico por minuto",
            "it-it" to "Watt per piede cubo al minuto",
            "en-us" to "Watts per cubic foot per minute",

            ),
        definition = mapOf(
            com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Watts to 1,
            com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicFeetPerMinute to -1
        ),
        unitSystem = UnitSystem.Imperial
    )
