/*
 * Defines micrometers per meter degree Celsius as a Metric singleton UnitDefinition. It passes its
 * arguments in the same order as the Fahrenheit counterpart: id, English name, fourteen
 * translations, system, one symbol, prefix map and unit map.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Micro
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.UmPerMDegreeC

/**
 * Meter over meter cancels, leaving Micro to the first power and InverseDegreesCelsius to the
 * first power. No trailing scale argument is passed.
 */
object MicrometersPerMeterDegreeCelsius : UnitDefinition(
    "autodesk.unit.unit:micrometersPerMeterDegreeCelsius-1.0.1",
    "Micrometers per meter degree Celsius",
    mapOf(
        "fr-fr" to "Micromètres par mètre/degré Celsius",
        "de-de" to "Mikrometer pro Meter und Grad Celsius",
        "pl-pl" to "Mikrometry na metr, stopień Celsjusza",
        "es-es" to "Micrómetros por metro grado Celsius",
        "ru-ru" to "Микрометры на метр-градус Цельсия",
        "en-gb" to "Micrometers per meter degree Celsius",
        "ja-jp" to "マイクロメートル/メートル摂氏度",
        "zh-cn" to "微米/米摄氏度",
        "cs-cz" to "Mikrometry na metr a stupeň Celsia",
        "zh-tw" to "微米/公尺攝氏度",
        "ko-kr" to "미터당 마이크로미터 섭씨도",
        "pt-br" to "Micrômetros por metro por grau Celsius",
        "it-it" to "Micrometri per metro grado Celsius",
        "en-us" to "Micrometers per meter degree Celsius",
    ),
    UnitSystem.Metric,
    setOf(UmPerMDegreeC),
    mapOf(Micro to 1),
    mapOf(InverseDegreesCelsius to 1),
)
