/*
 * Defines newtons per meter as a singleton metric unit with the NPerM symbol and localized labels.
 * Its derivative gives Newtons exponent 1 and Meters exponent -1, the same exponent pattern as the
 * newton meters per meter definition.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.NPerM

/**
 * Newtons here is the same-package object, unlike the fully qualified v1_0_1 reference used by
 * newton seconds per square meter.
 */
@Suppress("SpellCheckingInspection")
object NewtonsPerMeter :
    UnitDefinition(
        id = "autodesk.unit.unit:newtonsPerMeter-1.0.0",
        label = "Newtons per meter",
        labels =
            mapOf(
                "fr-fr" to "Newtons par mètre",
                "de-de" to "Newton pro Meter",
                "pl-pl" to "Niutony na metr",
                "es-es" to "Newtons por metro",
                "ru-ru" to "Ньютоны на метр",
                "en-gb" to "Newtons per meter",
                "ja-jp" to "ニュートン/メートル",
                "zh-cn" to "牛顿/米",
                "cs-cz" to "Newtony na metr",
                "zh-tw" to "牛頓/公尺",
                "ko-kr" to "미터당 뉴턴",
                "pt-br" to "Newtons por metro",
                "it-it" to "Newton per metro",
                "en-us" to "Newtons per meter"
            ),
        system = UnitSystem.Metric,
        symbols = setOf(NPerM),
        derivative =
            mapOf(
                Newtons to 1,
                Meters to -1
            )
    )
