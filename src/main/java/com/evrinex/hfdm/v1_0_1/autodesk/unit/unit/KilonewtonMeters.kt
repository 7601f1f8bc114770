package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KNDashM

/** Kilonewton meters */
public object KilonewtonMeters : UnitDefinition("autodesk.unit.unit:kilonewtonMeters-1.0.1", "Kilonewton meters",
    mapOf("fr-fr" to "Kilonewtons-mètres", "de-de" to "Kilonewtonmeter", "pl-pl" to "Kiloniutonometry", "es-es" to "Kilonewton metros", "ru-ru" to "Килоньютон-метры", "en-gb" to "Kilonewton meters", "ja-jp" to "キロニュートン メートル", "zh-cn" to "千牛顿米", "cs-cz" to "Kilonewtonmetry", "zh-tw" to "千牛頓公尺", "ko-kr" to "킬로뉴턴 미터", "pt-br" to "Quilonewton-metros", "it-it" to "Kilonewton-metri", "en-us" to "Kilonewton meters"),
    UnitSystem.Metric, setOf(KNDashM),
    typeNumerators = mapOf(Kilonewtons to 1, Meters to 1))
