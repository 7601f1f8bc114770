package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Seconds
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Fps
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtPerS

/**
 * A measure of speed.
 */
object FeetPerSecond :
    UnitDefinition(
        "autodesk.unit.unit:feetPerSecond-1.0.1",
        "Feet per second",
        mapOf(
            "fr-fr" to "Pieds par seconde",
            "de-de" to "Fuß pro Sekunde",
            "pl-pl" to "Stopy na sekundę",
            "es-es" to "Pies por segundo",
            "ru-ru" to "Футы в секунду",
            "en-gb" to "Feet per second",
            "ja-jp" to "フィート/秒",
            "zh-cn" to "英尺/秒",
            "cs-cz" to "Stopy za sekundu",
            "zh-tw" to "英尺/秒",
            "ko-kr" to "초당 피트",
            "pt-br" to "Pés por segundo",
            "it-it" to "Piedi al secondo",
            "en-us" to "Feet per second"
        ),
        UnitSystem.Imperial,
        setOf(
            Fps,
            FtPerS
        ),
        null,
        mapOf(
            Feet to 1,
            Seconds to -1
        ),
        1.0,
        0.0
    )
