/*
 * Declares a metric unit as a singleton UnitDefinition: the Micro prefix applied once to
 * InverseDegreesCelsius, with one symbol and fourteen locale display names.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Micro
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.UmPerMDegreeC

/**
 * No meter entry appears in base, because micrometers over meters reduce to the plain ratio that
 * the Micro prefix supplies, so only the inverse-Celsius unit is listed. The id suffix -1.0.0
 * matches the v1_0_0 package.
 */
object MicrometersPerMeterDegreeCelsius : UnitDefinition(
    id = "autodesk.unit.unit:micrometersPerMeterDegreeCelsius-1.0.0",
    name = "Micrometers per meter degree Celsius",
    localization = mapOf(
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
        "en-us" to "Micrometers per meter degree Celsius"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(UmPerMDegreeC),
    prefix = mapOf(Micro to 1),
    base = mapOf(InverseDegreesCelsius to 1)
)
