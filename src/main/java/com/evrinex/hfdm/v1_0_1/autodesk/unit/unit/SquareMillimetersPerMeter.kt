/*
 * Describes square millimeters per meter as fixed data given to UnitDefinition, combining a
 * same-package area unit with the 1.0.0 meter.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MmSup2PerM

/**
 * SquareMillimeters to 1 with Meters to -1 reads as mm²·m⁻¹, an area in mm² for each meter of
 * length. For example, 500 mm²/m over a 2 m run totals 1000 mm².
 */
object SquareMillimetersPerMeter: UnitDefinition(
    fullyQualifiedName = "autodesk.unit.unit:squareMillimetersPerMeter-1.0.1",
    displayName = "Square millimeters per meter",
    localization = mapOf(
        "fr-fr" to "Millimètres carrés par mètre",
        "de-de" to "Quadratmillimeter pro Meter",
        "pl-pl" to "Milimetry kwadratowe na metr",
        "es-es" to "Milímetros cuadrados por metro",
        "ru-ru" to "Квадратные миллиметры на метр",
        "en-gb" to "Square millimeters per meter",
        "ja-jp" to "平方ミリメートル/メートル",
        "zh-cn" to "平方毫米/米",
        "cs-cz" to "Čtverečné milimetry na metr",
        "zh-tw" to "平方公釐/公尺",
        "ko-kr" to "미터당 제곱 밀리미터",
        "pt-br" to "Milímetros quadrados por metro",
        "it-it" to "Millimetri quadri per metro",
        "en-us" to "Square millimeters per meter",
    ),
    measurementSystem = UnitSystem.Metric,
    symbols = setOf(MmSup2PerM),
    baseUnits = mapOf(SquareMillimeters to 1, Meters to -1)
)
