/*
 * Defines kip feet as an imperial singleton unit equal to kips times feet, and KipFeetPerDegree
 * and KipFeetPerFoot both build on it.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KipDashFt

/**
 * The prefix slot is null, and the kilo scale enters only through Kips, whose prefix map holds
 * Kilo. Kips and Feet each carry power 1.
 */
object KipFeet : UnitDefinition(
    "autodesk.unit.unit:kipFeet-1.0.1",
    "Kip feet",
    mapOf(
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
        "pt-br" to "Kip-p\u00E9s",
        "it-it" to "Kip-piedi",
        "en-us" to "Kip feet",
    ),
    UnitSystem.Imperial,
    setOf(
        KipDashFt,
    ),
    null,
    mapOf(
        Kips to 1,
        Feet to 1,
    ),
)
