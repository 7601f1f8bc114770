/*
 * Defines the Celsius interval unit, a temperature difference, as a metric singleton built from
 * KelvinInterval to the power 1. Unlike most units in this package it lists two symbols,
 * DeltaDegreeC and DegreeCInterval, together with fourteen locale display names.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DegreeCInterval
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DeltaDegreeC

/**
 * No linearConstant is given, which is what separates this from Celsius. The two otherwise have
 * the same exponent map, so a difference of 10 here keeps the same magnitude as 10 kelvin. The
 * symbols are held in a set, so listing the same symbol twice would collapse to one entry.
 */
public object CelsiusInterval : UnitDefinition(
    URL = "autodesk.unit.unit:celsiusInterval-1.0.0",
    name = "Celsius interval",
    displayNames = mapOf(
        "fr-fr" to "Intervalle Celsius",
        "de-de" to "Celsius-Intervall",
        "pl-pl" to "Przedział, stopnie Celsjusza",
        "es-es" to "Intervalo de Celsius",
        "ru-ru" to "Интервал в градусах Цельсия",
        "en-gb" to "Celsius interval",
        "ja-jp" to "摂氏の温度間隔",
        "zh-cn" to "摄氏度间隔",
        "cs-cz" to "Interval Celsia",
        "zh-tw" to "攝氏度間隔",
        "ko-kr" to "섭씨 간격",
        "pt-br" to "Escala de Celsius",
        "it-it" to "Intervallo Celsius",
        "en-us" to "Celsius interval"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(
        DeltaDegreeC,
        DegreeCInterval
    ),
    baseUnitExponents = mapOf(
        KelvinInterval to 1
    )
)
