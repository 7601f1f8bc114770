package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KipDashFtPerFt

/**
 * Unit - Kip feet per foot
 *
 * @see KipDashFtPerFt
 * @see KipFeet
 * @see Feet
 */
public object KipFeetPerFoot : UnitDefinition(
    id = "autodesk.unit.unit:kipFeetPerFoot-1.0.0",
    name = "Kip feet per foot",
    localization = mapOf(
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
        "pt-br" to "Kip-pés por pé",
        "it-it" to "Kip-piedi per piede",
        "en-us" to "Kip feet per foot",
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(KipDashFtPerFt),
    units = mapOf(
        KipFeet to 1,
        Feet to -1,
    ),
)
