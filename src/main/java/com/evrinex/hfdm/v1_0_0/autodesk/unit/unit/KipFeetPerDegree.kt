/*
 * Defines kip feet per degree by dividing KipFeet by Degrees: KipFeet gets power 1 and Degrees
 * power -1. The unit is Imperial, with one symbol and fourteen localized names.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KipDashFtPerDegree

/**
 * Using KipFeet as a whole term keeps Kips and Feet in one place. Reading this object initializes
 * KipFeet first, and KipFeetPerDegreePerFoot in turn uses this object as its own term.
 */
object KipFeetPerDegree : UnitDefinition(
    id = "autodesk.unit.unit:kipFeetPerDegree-1.0.0",
    name = "Kip feet per degree",
    names = mapOf(
        "fr-fr" to "Kilolivre-pieds par degré",
        "de-de" to "Kilopfundfuß pro Grad",
        "pl-pl" to "Kip-stopy na stopień",
        "es-es" to "Kip-pies por grado",
        "ru-ru" to "Кипы-футы на градус",
        "en-gb" to "Kip feet per degree",
        "ja-jp" to "キップ フィート/度",
        "zh-cn" to "千磅英尺/度",
        "cs-cz" to "Kipstopy na stupeň",
        "zh-tw" to "千磅英尺/度",
        "ko-kr" to "도당 킵 피트",
        "pt-br" to "Kip pés por grau",
        "it-it" to "Kip-piedi per grado",
        "en-us" to "Kip feet per degree"
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(KipDashFtPerDegree),
    terms = mapOf(
        KipFeet to 1,
        Degrees to -1
    )
)
