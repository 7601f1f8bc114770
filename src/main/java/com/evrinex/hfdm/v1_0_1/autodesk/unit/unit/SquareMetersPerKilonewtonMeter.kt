/*
 * Describes square meters per kilonewton meter as a singleton UnitDefinition whose dimension
 * divides the square-meter definition by the kilonewton-meter definition.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MSup2PerKNDashM

/**
 * SquareMeters to 1 with KilonewtonMeters to -1 reads as m²·(kN·m)⁻¹. KilonewtonMeters is
 * referenced unqualified, so it lives in this package. Each locale key appears once, and mapOf
 * would keep only the last value if a key repeated.
 */
object SquareMetersPerKilonewtonMeter: UnitDefinition(
    fullyQualifiedName = "autodesk.unit.unit:squareMetersPerKilonewtonMeter-1.0.1",
    displayName = "Square meters per kilonewton meter",
    localization = mapOf(
        "fr-fr" to "Mètres carrés par kilonewton-mètre",
        "de-de" to "Quadratmeter pro Kilonewtonmeter",
        "pl-pl" to "Metry kwadratowe na kiloniutonometr",
        "es-es" to "Metros cuadrados por kilonewton metro",
        "ru-ru" to "Квадратные метры на килоньютон-метр",
        "en-gb" to "Square meters per kilonewton meter",
        "ja-jp" to "平方メートル/キロニュートン メートル",
        "zh-cn" to "平方米/千牛顿米",
        "cs-cz" to "Čtverečné metry na kilonewtonmetr",
        "zh-tw" to "平方公尺/千牛頓公尺",
        "ko-kr" to "킬로뉴턴 미터당 제곱 미터",
        "pt-br" to "Metros quadrados por quilonewton metro",
        "it-it" to "Metri quadri per kilonewton-metro",
        "en-us" to "Square meters per kilonewton meter",
    ),
    measurementSystem = UnitSystem.Metric,
    symbols = setOf(MSup2PerKNDashM),
    baseUnits = mapOf(SquareMeters to 1, KilonewtonMeters to -1)
)
