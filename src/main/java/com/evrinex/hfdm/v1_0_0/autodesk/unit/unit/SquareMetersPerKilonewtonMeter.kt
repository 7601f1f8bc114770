/*
 * Defines square meters per kilonewton meter as a metric unit whose denominator is itself a
 * compound unit object, KilonewtonMeters. It does not use separate kilonewton and meter entries.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup2PerKNDashM

/**
 * Read as a product, the exponent -1 on KilonewtonMeters applies to the whole kilonewton-meter,
 * giving m² per (kN·m). First access to this object also initializes SquareMeters and
 * KilonewtonMeters.
 */
public object SquareMetersPerKilonewtonMeter : UnitDefinition(
    "autodesk.unit.unit:squareMetersPerKilonewtonMeter-1.0.0",
    "Square meters per kilonewton meter",
    mapOf(
        "fr-fr" to "Mètres carrés par kilonewton-mètre",
        "de-de" to "Quadratmeter pro Kilonewtonmeter",
        "pl-pl" to "Metry kwadratowe na kiloniutonometr",
        "es-es" to "Metros cuadrados por kilonewton metro",
        "ru-ru" to "Квадратные метры на килоньютон-метр",
        "en-gb" to "Square meters per kilonewton meter",
        "ja-jp" to "平方メートル/キロニュートン メートル",
        "zh-cn" to "平方米/千牛顿米",
        "cs-cz" to "Čtvereční metry na kilonewtonmetr",
        "zh-tw" to "平方公尺/千牛頓公尺",
        "ko-kr" to "킬로뉴턴 미터당 제곱 미터",
        "pt-br" to "Metros quadrados por quilonewton metro",
        "it-it" to "Metri quadri per kilonewton-metro",
        "en-us" to "Square meters per kilonewton meter"
    ),
    UnitSystem.Metric,
    setOf(
        MSup2PerKNDashM,
    ),
    expression = mapOf(
        SquareMeters to 1,
        KilonewtonMeters to -1
    )
)
