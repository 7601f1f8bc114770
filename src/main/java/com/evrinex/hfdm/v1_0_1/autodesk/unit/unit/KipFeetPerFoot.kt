/*
 * Defines kip feet per foot as an imperial singleton unit that divides KipFeet by Feet.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KipDashFtPerFt

/**
 * Feet carries power 1 inside KipFeet and -1 here, so multiplying the powers out leaves kips with
 * feet at power 0. The map still keeps the KipFeet-over-Feet form, and its symbol set holds only
 * KipDashFtPerFt.
 */
object KipFeetPerFoot : UnitDefinition(
    "autodesk.unit.unit:kipFeetPerFoot-1.0.1",
    "Kip feet per foot",
    mapOf(
        "fr-fr" to "Kilolivre-pieds par pied",
        "de-de" to "Kip-Fuß pro Fuß",
        "pl-pl" to "Kip-stopy na stopę",
        "es-es" to "Kip-pies por pie",
        "ru-ru" to "Кип-футы на фут",
        "en-gb" to "Kip feet per foot",
        "ja-jp" to "キップ フィート/フィート",
        "zh-cn" to "千磅英尺/英尺",
        "cs-cz" to "Kipstopy na stopu",
        "zh-tw" to "千磅英尺/英尺",
        "ko-kr" to "피트당 킵 피트",
        "pt-br" to "Kip-p\u00E9s por p\u00E9",
        "it-it" to "Kip-piedi per piede",
        "en-us" to "Kip feet per foot",
    ),
    UnitSystem.Imperial,
    setOf(
        KipDashFtPerFt,
    ),
    null,
    mapOf(
        KipFeet to 1,
        Feet to -1,
    ),
)
