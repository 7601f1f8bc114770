/*
 * Defines meganewton meters per meter, a metric moment-per-length unit that divides the
 * MeganewtonMeters object by Meters.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MNDashMPerM

/**
 * Meters shows up at +1 inside MeganewtonMeters and again at -1 here; this map lists only the two
 * direct entries and does no cancelling itself. 6 MN·m over 2 m reads as 3 in this unit.
 */
object MeganewtonMetersPerMeter : UnitDefinition(
    key = "autodesk.unit.unit:meganewtonMetersPerMeter-1.0.1",
    label = "Meganewton meters per meter",
    localization = mapOf(
        "fr-fr" to "Méganewton-mètres par mètre",
        "de-de" to "Meganewtonmeter pro Meter",
        "pl-pl" to "Meganiutonometry na metr",
        "es-es" to "Meganewton metros por metro",
        "ru-ru" to "Меганьютон-метры на метр",
        "en-gb" to "Meganewton meters per meter",
        "ja-jp" to "メガニュートン メートル/メートル",
        "zh-cn" to "兆牛顿米/米",
        "cs-cz" to "Meganewtonmetry na metr",
        "zh-tw" to "百萬牛頓公尺/公尺",
        "ko-kr" to "미터당 메가뉴턴 미터",
        "pt-br" to "Meganewton metros por metro",
        "it-it" to "Meganewton-metri per metro",
        "en-us" to "Meganewton meters per meter"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(MNDashMPerM),
    components = mapOf(
        MeganewtonMeters to 1,
        Meters to -1
    )
)
