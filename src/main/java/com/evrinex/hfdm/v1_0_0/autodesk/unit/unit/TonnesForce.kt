/*
 * Defines tonnes force as a metric unit equal to the Tonnes unit multiplied by the StandardGravity
 * unit, each at power 1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Tf

/**
 * No multiplier is given, so the conversion rests wholly on the two referenced definitions. For
 * example, 2 tonnes force equals 2 tonnes times standard gravity. Tf is the only symbol.
 */
public object TonnesForce : UnitDefinition(
    "autodesk.unit.unit:tonnesForce-1.0.0",
    "Tonnes force",
    mapOf(
        "fr-fr" to "Tonnes force",
        "de-de" to "Tonnenlast",
        "pl-pl" to "Tony siły",
        "es-es" to "Toneladas fuerza",
        "ru-ru" to "Тонны силы",
        "en-gb" to "Tonnes force",
        "ja-jp" to "重量トン",
        "zh-cn" to "吨力",
        "cs-cz" to "Tuny síly",
        "zh-tw" to "公噸力",
        "ko-kr" to "톤 하중",
        "pt-br" to "Força de toneladas",
        "it-it" to "Tonnellate forza",
        "en-us" to "Tonnes force"
    ),
    UnitSystem.Metric,
    setOf(
        Tf
    ),
    units = mapOf(
        Tonnes to 1,
        StandardGravity to 1
    )
)
