/*
 * Defines kip feet per degree as an imperial singleton unit built as a quotient, and
 * KipFeetPerDegreePerFoot builds on it by dividing once more by feet.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KipDashFtPerDegree

/**
 * A negative power marks a divisor, so KipFeet at 1 and Degrees at -1 give kip feet over degrees.
 * The symbol set holds only KipDashFtPerDegree.
 */
object KipFeetPerDegree : UnitDefinition(
    "autodesk.unit.unit:kipFeetPerDegree-1.0.1",
    "Kip feet per degree",
    mapOf(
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
        "pt-br" to "Kip p\u00E9s por grau",
        "it-it" to "Kip-piedi per grado",
        "en-us" to "Kip feet per degree",
    ),
    UnitSystem.Imperial,
    setOf(
        KipDashFtPerDegree,
    ),
    null,
    mapOf(
        KipFeet to 1,
        Degrees to -1,
    ),
)
