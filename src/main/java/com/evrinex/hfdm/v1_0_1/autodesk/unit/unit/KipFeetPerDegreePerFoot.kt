/*
 * Defines kip feet per degree per foot as an imperial singleton unit nested three levels deep: it
 * divides KipFeetPerDegree by feet, that unit divides KipFeet by degrees, and KipFeet multiplies
 * Kips by feet.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KipDashFtPerDegreePerFt

/**
 * If the powers are multiplied out along the chain, Feet appears at +1 inside KipFeet and at -1
 * here, which leaves a net feet power of 0 alongside Kips at 1 and Degrees at -1. The map still
 * keeps the nested form instead of that flattened result.
 */
object KipFeetPerDegreePerFoot : UnitDefinition(
    "autodesk.unit.unit:kipFeetPerDegreePerFoot-1.0.1",
    "Kip feet per degree per foot",
    mapOf(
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
        "pt-br" to "Kip p\u00E9s por grau por p\u00E9",
        "it-it" to "Kip-piedi per grado al piede",
        "en-us" to "Kip feet per degree per foot",
    ),
    UnitSystem.Imperial,
    setOf(
        KipDashFtPerDegreePerFt,
    ),
    null,
    mapOf(
        KipFeetPerDegree to 1,
        Feet to -1,
    ),
)
