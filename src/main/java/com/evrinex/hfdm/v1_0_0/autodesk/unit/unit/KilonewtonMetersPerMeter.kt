package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KNDashMPerM

/**
 * Represents moment distributed over a unit of length.
 */
public object KilonewtonMetersPerMeter : UnitDefinition(
    id = "autodesk.unit.unit:kilonewtonMetersPerMeter-1.0.0",
    primaryName = "Kilonewton meters per meter",
    names = mapOf(
        "fr-fr" to "Kilonewtons-mètres par mètre",
        "de-de" to "Kilonewtonmeter pro Meter",
        "pl-pl" to "Kiloniutonometry na metr",
        "es-es" to "Kilonewton metros por metro",
        "ru-ru" to "Килоньютон-метры на метр",
        "en-gb" to "Kilonewton meters per meter",
        "ja-jp" to "キロニュートン メートル/メートル",
        "zh-cn" to "千牛顿米/米",
        "cs-cz" to "Kilonewtonmetry na metr",
        "zh-tw" to "千牛頓公尺/公尺",
        "ko-kr" to "미터당 킬로뉴턴 미터",
        "pt-br" to "Quilonewton-metros por metro",
        "it-it" to "Kilonewton-metri per metro",
        "en-us" to "Kilonewton meters per meter",
    ),
    unitSystem = UnitSystem.Metric,
    requiredSymbols = setOf(KNDashMPerM),
    denominator = mapOf(
        KilonewtonMeters to 1,
        Meters to -1
    ),
)
