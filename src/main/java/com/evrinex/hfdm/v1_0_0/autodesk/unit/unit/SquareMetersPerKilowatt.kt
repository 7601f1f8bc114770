/*
 * Defines square meters per kilowatt as a metric unit. Its exponent map divides the SquareMeters
 * object by the Kilowatts object.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup2PerKw

/**
 * Compared with the SquareMetersPerKilonewton definition, only the identifier, names, symbol and
 * second expression key differ. The unit system, the single-symbol set and the 1/-1 exponent
 * pattern are the same.
 */
public object SquareMetersPerKilowatt : UnitDefinition(
    "autodesk.unit.unit:squareMetersPerKilowatt-1.0.0",
    "Square meters per kilowatt",
    mapOf(
        "fr-fr" to "Mètres carrés par kilowatt",
        "de-de" to "Quadratmeter pro Kilowatt",
        "pl-pl" to "Metry kwadratowe na kilowat",
        "es-es" to "Metros cuadrados por kilovatio",
        "ru-ru" to "Квадратные метры на киловатт",
        "en-gb" to "Square meters per kilowatt",
        "ja-jp" to "平方メートル/キロワット",
        "zh-cn" to "平方米/千瓦",
        "cs-cz" to "Čtvereční metry na kilowatt",
        "zh-tw" to "平方公尺/千瓦",
        "ko-kr" to "킬로와트당 제곱 미터",
        "pt-br" to "Metros quadrados por quilowatt",
        "it-it" to "Metri quadri per kilowatt",
        "en-us" to "Square meters per kilowatt"
    ),
    UnitSystem.Metric,
    setOf(
        MSup2PerKw,
    ),
    expression = mapOf(
        SquareMeters to 1,
        Kilowatts to -1
    )
)
