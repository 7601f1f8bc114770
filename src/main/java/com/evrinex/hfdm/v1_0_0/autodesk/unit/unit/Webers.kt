/*
 * Declares the weber, the metric unit of magnetic flux, from volts and seconds.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Wb
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Volts

/**
 * Volts and Seconds each enter the base with power 1, matching 1 Wb = 1 V·s, so 2 V held for 3 s
 * gives 6 Wb. Volts is imported from a different package than this one, so changes to that object
 * carry over to this unit.
 */
object Webers : UnitDefinition(
    unitId = "autodesk.unit.unit:webers-1.0.0",
    name = "Webers",
    localizedName = mapOf(
        "fr-fr" to "Webers",
        "de-de" to "Weber",
        "pl-pl" to "Webery",
        "es-es" to "Webers",
        "ru-ru" to "Веберы",
        "en-gb" to "Webers",
        "ja-jp" to "ウェーバー",
        "zh-cn" to "韦伯",
        "cs-cz" to "Webery",
        "zh-tw" to "韋伯",
        "ko-kr" to "웨버",
        "pt-br" to "Webers",
        "it-it" to "Weber",
        "en-us" to "Webers",
    ),
    system = UnitSystem.Metric,
    units = setOf(Wb),
    base = mapOf(Volts to 1, Seconds to 1),
)
