/*
 * Defines kip feet per degree per foot by dividing KipFeetPerDegree by Feet, with powers 1 and -1.
 * It is Imperial, with a single symbol and fourteen localized names.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KipDashFtPerDegreePerFt

/**
 * Expanded through KipFeetPerDegree and KipFeet, the powers are Kips 1, Feet 1, Degrees -1 and
 * Feet -1. This map holds only the nested term, so whether the two Feet entries are combined is
 * left to UnitDefinition.
 */
object KipFeetPerDegreePerFoot : UnitDefinition(
    id = "autodesk.unit.unit:kipFeetPerDegreePerFoot-1.0.0",
    name = "Kip feet per degree per foot",
    names = mapOf(
        "fr-fr" to "Kilolivre-pieds par degré par pied",
        "de-de" to "Kilopfundfuß pro Grad pro Fuß",
        "pl-pl" to "Kip-stopy na stopień na stopę",
        "es-es" to "Kip-pies por grado por pie",
        "ru-ru" to "Кипы-футы на градус на фут",
        "en-gb" to "Kip feet per degree per foot",
        "ja-jp" to "キップ フィート/度/フィート",
        "zh-cn" to "千磅英尺/度/英尺",
        "cs-cz" to "Kipstopy na stupeň a stopu",
        "zh-tw" to "千磅英尺/度/英尺",
        "ko-kr" to "피트당 도당 킵 피트",
        "pt-br" to "Kip pés por grau por pé",
        "it-it" to "Kip-piedi per grado al piede",
        "en-us" to "Kip feet per degree per foot"
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(KipDashFtPerDegreePerFt),
    terms = mapOf(
        KipFeetPerDegree to 1,
        Feet to -1
    )
)
