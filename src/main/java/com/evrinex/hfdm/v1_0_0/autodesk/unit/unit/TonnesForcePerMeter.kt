/*
 * Defines tonnes force per meter as a metric unit composed of TonnesForce at power 1 and Meters at
 * power -1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TfPerM

/**
 * The unit builds on TonnesForce rather than on Tonnes and StandardGravity directly, so any change
 * to the TonnesForce definition carries into this unit. For example, 6 tonnes force spread along 3
 * meters is 2 of this unit.
 */
public object TonnesForcePerMeter : UnitDefinition(
    "autodesk.unit.unit:tonnesForcePerMeter-1.0.0",
    "Tonnes force per meter",
    mapOf(
        "fr-fr" to "Tonnes force par mètre",
        "de-de" to "Tonnenlast pro Meter",
        "pl-pl" to "Tony siły na metr",
        "es-es" to "Toneladas fuerza por metro",
        "ru-ru" to "Тонны силы на метр",
        "en-gb" to "Tonnes force per meter",
        "ja-jp" to "重量トン/メートル",
        "zh-cn" to "吨力/米",
        "cs-cz" to "Tuny síly na metr",
        "zh-tw" to "公噸力/公尺",
        "ko-kr" to "미터당 톤 하중",
        "pt-br" to "Força de toneladas por metro",
        "it-it" to "Tonnellate forza per metro",
        "en-us" to "Tonnes force per meter"
    ),
    UnitSystem.Metric,
    setOf(
        TfPerM
    ),
    units = mapOf(
        TonnesForce to 1,
        Meters to -1
    )
)
