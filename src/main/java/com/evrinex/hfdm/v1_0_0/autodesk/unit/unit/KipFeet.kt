/*
 * Defines the kip foot as the product of Kips and Feet, each at power 1, in the Imperial system
 * with the KipDashFt symbol.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KipDashFt

/**
 * This is the base of a chain: KipFeetPerDegree divides it by Degrees, and KipFeetPerDegreePerFoot
 * divides that again by Feet. Any change to these terms therefore flows through both of those
 * units.
 */
object KipFeet : UnitDefinition(
    id = "autodesk.unit.unit:kipFeet-1.0.0",
    name = "Kip feet",
    names = mapOf(
        "fr-fr" to "Kilolivre-pieds",
        "de-de" to "Kip-Fuß",
        "pl-pl" to "Kip-stopy",
        "es-es" to "Kip-pies",
        "ru-ru" to "Кип-футы",
        "en-gb" to "Kip feet",
        "ja-jp" to "キップ フィート",
        "zh-cn" to "千磅英尺",
        "cs-cz" to "Kipstopy",
        "zh-tw" to "千磅英尺",
        "ko-kr" to "킵 피트",
        "pt-br" to "Kip-pés",
        "it-it" to "Kip-piedi",
        "en-us" to "Kip feet"
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(KipDashFt),
    terms = mapOf(
        Kips to 1,
        Feet to 1
    )
)
