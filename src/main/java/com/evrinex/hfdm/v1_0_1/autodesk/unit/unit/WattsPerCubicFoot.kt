/*
 * Declares a singleton unit definition for power per volume in the imperial system, composed as
 * watts to the first power over cubic feet, with one display symbol and per-locale display names.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.WPerFtSup3

/**
 * Watts and CubicFeet resolve from this same package, so the exponents 1 and -1 give W·ft⁻³.
 */
internal object WattsPerCubicFoot : UnitDefinition(
    typeID = "autodesk.unit.unit:wattsPerCubicFoot-1.0.1",
    name = "Watts per cubic foot",
    displayName = mapOf(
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
    system = UnitSystem.Imperial,
    representation = setOf(WPerFtSup3),
    scales = mapOf(Watts to 1, CubicFeet to -1),
)
