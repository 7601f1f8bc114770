/*
 * Defines square meters per kilonewton as one metric unit definition. Its symbol set holds a
 * single entry, and its expression divides SquareMeters by Kilonewtons.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup2PerKN

/**
 * The exponents 1 and -1 put SquareMeters over Kilonewtons. The locale map has fourteen entries,
 * and the en-gb and en-us entries repeat the default name unchanged.
 */
public object SquareMetersPerKilonewton : UnitDefinition(
    "autodesk.unit.unit:squareMetersPerKilonewton-1.0.0",
    "Square meters per kilonewton",
    mapOf(
        "fr-fr" to "Mètres carrés par kilonewton",
        "de-de" to "Quadratmeter pro Kilonewton",
        "pl-pl" to "Metry kwadratowe na kiloniuton",
        "es-es" to "Metros cuadrados por kilonewton",
        "ru-ru" to "Квадратные метры на килоньютон",
        "en-gb" to "Square meters per kilonewton",
        "ja-jp" to "平方メートル/キロニュートン",
        "zh-cn" to "平方米/千牛顿",
        "cs-cz" to "Čtvereční metry na kilonewton",
        "zh-tw" to "平方公尺/千牛頓",
        "ko-kr" to "킬로뉴턴당 제곱 미터",
        "pt-br" to "Metros quadrados por quilonewton",
        "it-it" to "Metri quadri per kilonewton",
        "en-us" to "Square meters per kilonewton"
    ),
    UnitSystem.Metric,
    setOf(
        MSup2PerKN,
    ),
    expression = mapOf(
        SquareMeters to 1,
        Kilonewtons to -1
    )
)
