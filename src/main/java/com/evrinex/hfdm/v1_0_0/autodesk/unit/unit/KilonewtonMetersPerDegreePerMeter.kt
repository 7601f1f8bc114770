package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KNDashMPerDegreePerM

/**
 * Represents the distributed torsional spring rate per unit length.
 */
public object KilonewtonMetersPerDegreePerMeter : UnitDefinition(
    id = "autodesk.unit.unit:kilonewtonMetersPerDegreePerMeter-1.0.0",
    primaryName = "Kilonewton meters per degree per meter",
    names = mapOf(
        "fr-fr" to "Kilonewtons-mètres par degré par mètre",
        "de-de" to "Kilonewtonmeter pro Grad pro Meter",
        "pl-pl" to "Kiloniutonometrów na stopień na metr",
        "es-es" to "Kilonewton metros por grado por metro",
        "ru-ru" to "Килоньютон-метры на градус на метр",
        "en-gb" to "Kilonewton meters per degree per meter",
        "ja-jp" to "キロニュートン メートル/度/メートル",
        "zh-cn" to "千牛顿米/度/米",
        "cs-cz" to "Kilonewtonmetry na stupeň a metr",
        "zh-tw" to "千牛頓公尺/度/公尺",
        "ko-kr" to "미터당 도당 킬로뉴턴 미터",
        "pt-br" to "Quilonewton metros por grau por metro",
        "it-it" to "Kilonewton-metri per grado al metro",
        "en-us" to "Kilonewton meters per degree per meter",
    ),
    unitSystem = UnitSystem.Metric,
    requiredSymbols = setOf(KNDashMPerDegreePerM),
    denominator = mapOf(
        KilonewtonMetersPerDegree to 1,
        Meters to -1
    ),
)
