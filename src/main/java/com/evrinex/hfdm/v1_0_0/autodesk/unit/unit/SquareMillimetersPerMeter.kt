/*
 * Defines a metric compound unit as a singleton UnitDefinition whose composition refers to another
 * definition in this package, SquareMillimeters, rather than to Millimeters directly.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MmSup2PerM

/**
 * The baseUnits map pairs each component with a signed integer power: SquareMillimeters to 1 and
 * Meters to -1, so the negative power puts meters in the denominator. Only one symbol is given.
 */
object SquareMillimetersPerMeter : UnitDefinition(
    id = "autodesk.unit.unit:squareMillimetersPerMeter-1.0.0",
    name = "Square millimeters per meter",
    i18n = mapOf(
        "fr-fr" to "Millimètres carrés par mètre",
        "de-de" to "Quadratmillimeter pro Meter",
        "pl-pl" to "Milimetry kwadratowe na metr",
        "es-es" to "Milímetros cuadrados por metro",
        "ru-ru" to "Квадратные миллиметры на метр",
        "en-gb" to "Square millimeters per meter",
        "ja-jp" to "平方ミリメートル/メートル",
        "zh-cn" to "平方毫米/米",
        "cs-cz" to "Čtvereční milimetry na metr",
        "zh-tw" to "平方公釐/公尺",
        "ko-kr" to "미터당 제곱 밀리미터",
        "pt-br" to "Milímetros quadrados por metro",
        "it-it" to "Millimetri quadri per metro",
        "en-us" to "Square millimeters per meter",
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(
        MmSup2PerM,
    ),
    baseUnits = mapOf(
        SquareMillimeters to 1,
        Meters to -1,
    ),
)
