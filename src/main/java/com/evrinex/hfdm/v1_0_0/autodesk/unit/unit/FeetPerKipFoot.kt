/*
 * Declares feet per kip foot as a singleton UnitDefinition. It holds an id, localized labels, the
 * imperial system, one symbol and the other units it is composed from.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtPerKipDashFt

/**
 * The quantities map gives Feet a power of 1 and KipFeet a power of -1, so feet are divided by the
 * combined kip-foot unit as one unit. Unlike FeetPerKip, both names are unqualified and resolve in
 * this package.
 */
object FeetPerKipFoot :
    UnitDefinition(
        id = "autodesk.unit.unit:feetPerKipFoot-1.0.0",
        baseLabel = "Feet per kip foot",
        labels = mapOf(
            "fr-fr" to "Pieds par kilolivre-pied",
            "de-de" to "Fuß pro Kip-Fuß",
            "pl-pl" to "Stopy na kip-stopę",
            "es-es" to "Pies por kip-pie",
            "ru-ru" to "Футы на кип-футы",
            "en-gb" to "Feet per kip foot",
            "ja-jp" to "フィート/キップ フィート",
            "zh-cn" to "英尺/千磅英尺",
            "cs-cz" to "Stopy na kipstopu",
            "zh-tw" to "英尺/千磅英尺",
            "ko-kr" to "킵 피트당 피트",
            "pt-br" to "Pés por kip-pés",
            "it-it" to "Piedi per kip piede",
            "en-us" to "Feet per kip foot"
        ),
        system = UnitSystem.Imperial,
        symbols = setOf(FtPerKipDashFt),
        quantities = mapOf(Feet to 1, KipFeet to -1)
    )
