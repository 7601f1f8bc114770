/*
 * Defines the Celsius temperature unit as a metric singleton whose dimension is KelvinInterval to
 * the power 1. It adds a linearConstant of 273.15, the standard offset between the Celsius and
 * Kelvin scales.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DegreeC

/**
 * CelsiusInterval shares the same KelvinInterval exponent but has no linearConstant. So this
 * object is the one that carries the scale offset, for example 20 on this scale lines up with
 * 293.15 on the Kelvin scale.
 */
public object Celsius : UnitDefinition(
    URL = "autodesk.unit.unit:celsius-1.0.0",
    name = "Celsius",
    displayNames = mapOf(
        "fr-fr" to "Celsius",
        "de-de" to "Celsius",
        "pl-pl" to "Stopnie Celsjusza",
        "es-es" to "Celsius",
        "ru-ru" to "Градусы Цельсия",
        "en-gb" to "Celsius",
        "ja-jp" to "摂氏",
        "zh-cn" to "摄氏度",
        "cs-cz" to "Celsia",
        "zh-tw" to "攝氏溫度",
        "ko-kr" to "섭씨",
        "pt-br" to "Celsius",
        "it-it" to "Celsius",
        "en-us" to "Celsius"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(
        DegreeC
    ),
    baseUnitExponents = mapOf(
        KelvinInterval to 1
    ),
    linearConstant = 273.15
)
