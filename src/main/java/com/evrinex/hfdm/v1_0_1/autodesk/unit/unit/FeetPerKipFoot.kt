package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtPerKipDashFt

/**
 * Feet divided by kip-feet.
 */
object FeetPerKipFoot :
    UnitDefinition(
        "autodesk.unit.unit:feetPerKipFoot-1.0.1",
        "Feet per kip foot",
        mapOf(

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
        UnitSystem.Imperial,
        setOf(FtPerKipDashFt),
        null,
        mapOf(
            Feet to 1,
            KipFeet to -1
        ),
        1.0,
        0.0
    )
