package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Fpm
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtPerMin

/**
 * A measure of speed.
 */
object FeetPerMinute :
    UnitDefinition(
        "autodesk.unit.unit:feetPerMinute-1.0.1",
        "Feet per minute",
        mapOf(
            "fr-fr" to "Pieds par minute",
            "de-de" to "Fuß pro Minute",
            "pl-pl" to "Stopy na minutę",
            "es-es" to "Pies por minuto",
            "ru-ru" to "Футы в минуту",
            "en-gb" to "Feet per minute",
            "ja-jp" to "フィート/分",
            "zh-cn" to "英尺/分钟",
            "cs-cz" to "Stopy za minutu",
            "zh-tw" to "英尺/分鐘",
            "ko-kr" to "분당 피트",
            "pt-br" to "Pés por minuto",
            "it-it" to "Piedi al minuto",
            "en-us" to "Feet per minute"
        ),
        UnitSystem.Imperial,
        setOf(
            Fpm,
            FtPerMin
        ),
        null,
        mapOf(
            Feet to 1,
            Minutes to -1
        ),
        1.0,
        0.0
    )
