/*
 * Defines nanometers as a metric length unit with the Nm symbol: the Nano prefix at exponent 1
 * over Meters at exponent 1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Nm
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Nano

/**
 * Nm here is the nanometer symbol object; NewtonMeters uses its own NDashM symbol, so the two
 * units never share a symbol object despite the similar abbreviation.
 */
object Nanometers :
    UnitDefinition(
        rdmUrn = "autodesk.unit.unit:nanometers-1.0.0",
        name = "Nanometers",
        localizedNames = mapOf(
    "fr-fr" to "Nanomètres",    "de-de" to "Nanometer",    "pl-pl" to "Nanometry",    "es-es" to "Nanómetros",    "ru-ru" to "Нанометры",    "en-gb" to "Nanometers",    "ja-jp" to "ナノメートル",    "zh-cn" to "纳米",    "cs-cz" to "Nanometry",    "zh-tw" to "奈米",    "ko-kr" to "나노미터",    "pt-br" to "Nanômetros",    "it-it" to "Nanometri",    "en-us" to "Nanometers"
        ),
        system = UnitSystem.Metric,
        symbols = setOf(
            Nm
        ),
        base = mapOf(
                Nano to 1
        ),
        dimensions = mapOf(
                Meters to 1
        )
)
