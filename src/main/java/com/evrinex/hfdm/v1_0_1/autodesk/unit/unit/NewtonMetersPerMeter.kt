/*
 * Declares the metric unit NewtonMetersPerMeter as a singleton UnitDefinition that fixes its
 * identifier, its English name, display names for fourteen locale keys and its symbol. It is
 * defined in terms of other unit objects: NewtonMeters from this package and Meters from the 1.0.0
 * package.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.NDashMPerM

/**
 * In baseUnits, each key is another unit and each value is that unit's integer exponent. So this
 * unit is NewtonMeters^1 × Meters^-1, and the -1 places Meters in the denominator.
 */
object NewtonMetersPerMeter : UnitDefinition(
    id = "autodesk.unit.unit:newtonMetersPerMeter-1.0.1",
    name = "Newton meters per meter",
    unitName = mapOf(
        "fr-fr" to "Newton-mètres par mètre",
        "de-de" to "Newtonmeter pro Meter",
        "pl-pl" to "Niutonometry na metr",
        "es-es" to "Newton metros por metro",
        "ru-ru" to "Ньютон-метры на метр",
        "en-gb" to "Newton meters per meter",
        "ja-jp" to "ニュートン メートル/メートル",
        "zh-cn" to "牛顿米/米",
        "cs-cz" to "Newtonmetry na metr",
        "zh-tw" to "牛頓公尺/公尺",
        "ko-kr" to "미터당 뉴턴 미터",
        "pt-br" to "Newton-metros por metro",
        "it-it" to "Newton-metri per metro",
        "en-us" to "Newton meters per meter"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(NDashMPerM),
    baseUnits = mapOf(
        NewtonMeters to 1,
        Meters to -1
    ),
)
