/*
 * Declares tonne force per meter, a force-per-length unit formed by dividing TonnesForce by Meters
 * from v1_0_0.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.TfPerM

/**
 * Exponent -1 puts Meters in the denominator, whereas TonnesForcePerSquareMeter divides by
 * SquareMeters instead. Combining the factors behind TonnesForce, a value of 2 here means 19613.3
 * kilogram-meters per second squared on each meter.
 */
object TonnesForcePerMeter : UnitDefinition(
    id = "autodesk.unit.unit:tonnesForcePerMeter-1.0.1",
    name = "Tonnes force per meter",
    localizedDescriptions = mapOf(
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
        "en-us" to "Tonnes force per meter",
    ),
    unitSystem = UnitSystem.Metric,
    unitSymbols = setOf(TfPerM),
    foundationUnits = mapOf(TonnesForce to 1, Meters to -1),
)
