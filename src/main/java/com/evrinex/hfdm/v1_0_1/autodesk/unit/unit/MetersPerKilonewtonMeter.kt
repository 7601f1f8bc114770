package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MPerKNDashM

/**
 * metersPerKilonewtonMeter v1.0.1
 */
object MetersPerKilonewtonMeter
    : UnitDefinition(
    id = "autodesk.unit.unit:metersPerKilonewtonMeter-1.0.1",
    name = "Meters per kilonewton meter",
    nameTranslations = mapOf(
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
        "en-us" to "Meters per kilonewton meter"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(MPerKNDashM),
    canonicalUnitTerms =  mapOf(
        Meters to 1,
        KilonewtonMeters to -1
    )
)
