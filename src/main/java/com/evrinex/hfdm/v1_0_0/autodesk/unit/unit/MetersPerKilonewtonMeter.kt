/*
 * Defines meters per kilonewton meter as a metric UnitDefinition singleton whose numerator takes
 * Meters at exponent 1 and KilonewtonMeters at exponent -1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MPerKNDashM

/**
 * The divisor is the single compound KilonewtonMeters entry, resolved from this package without an
 * import, rather than separate Kilonewtons and Meters entries as in MetersPerKilonewton.
 */
object MetersPerKilonewtonMeter : UnitDefinition(
    "autodesk.unit.unit:metersPerKilonewtonMeter-1.0.0",
    "Meters per kilonewton meter",
    mapOf(
        "fr-fr" to "Mètres par kilonewton-mètre",
        "de-de" to "Meter pro Kilonewtonmeter",
        "pl-pl" to "Metry na kiloniutonometr",
        "es-es" to "Metros por kilonewton metro",
        "ru-ru" to "Метры на килоньютон-метр",
        "en-gb" to "Meters per kilonewton meter",
        "ja-jp" to "メートル/キロニュートン メートル",
        "zh-cn" to "米/千牛顿米",
        "cs-cz" to "Metry na kilonewtonmetr",
        "zh-tw" to "公尺/千牛頓公尺",
        "ko-kr" to "킬로뉴턴 미터당 미터",
        "pt-br" to "Metros por quilonewton metro",
        "it-it" to "Metri per kilonewton-metro",
        "en-us" to "Meters per kilonewton meter",
    ),
    UnitSystem.Metric,
    setOf(MPerKNDashM),
    numerator = mapOf(
        Meters to 1,
        KilonewtonMeters to -1,
    ),
)
