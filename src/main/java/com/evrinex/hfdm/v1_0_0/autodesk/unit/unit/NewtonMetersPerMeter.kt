/*
 * Declares the singleton unit definition for newton meters per meter as a metric unit. It has one
 * display symbol and localized labels keyed by lowercase language-region tags, and its derivative
 * map gives NewtonMeters exponent 1 and Meters exponent -1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.NDashMPerM

/**
 * The suppression only quiets IDE spell checking over the id and the non-English labels; it has no
 * runtime effect.
 */
@Suppress("SpellCheckingInspection")
object NewtonMetersPerMeter :
    UnitDefinition(
        id = "autodesk.unit.unit:newtonMetersPerMeter-1.0.0",
        label = "Newton meters per meter",
        labels =
            mapOf(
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
        system = UnitSystem.Metric,
        symbols = setOf(NDashMPerM),
        derivative =
            mapOf(
                NewtonMeters to 1,
                Meters to -1
            )
    )
