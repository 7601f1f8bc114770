package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KNDashMPerDegree

/** Kilonewton meters per degree */
public object KilonewtonMetersPerDegree : UnitDefinition("autodesk.unit.unit:kilonewtonMetersPerDegree-1.0.1", "Kilonewton meters per degree",
    mapOf("fr-fr" to "Kilonewtons-mètres par degré", "de-de" to "Kilonewtonmeter pro Grad", "pl-pl" to "Kiloniutonometrów na stopień", "es-es" to "Kilonewton metros por grado", "ru-ru" to "Килоньютон-метры на градус", "en-gb" to "Kilonewton meters per degree", "ja-jp" to "キロニュートン メートル/度", "zh-cn" to "千牛顿米/度", "cs-cz" to "Kilonewtonmetry na stupeň", "zh-tw" to "千牛頓公尺/度", "ko-kr" to "도당 킬로뉴턴 미터", "pt-br" to "Quilonewton metros por grau", "it-it" to "Kilonewton-metri per grado", "en-us" to "Kilonewton meters per degree"),
    UnitSystem.Metric, setOf(KNDashMPerDegree),
    typeNumerators = mapOf(KilonewtonMeters to 1, Degrees to -1))
