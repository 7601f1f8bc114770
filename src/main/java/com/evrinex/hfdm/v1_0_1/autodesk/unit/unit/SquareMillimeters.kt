/*
 * Describes the square millimeter as a singleton UnitDefinition with two symbols and an exponent
 * map that squares the millimeter.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MmCaret2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MmSup2

/**
 * Millimeters is not imported, so it is the object of that name in this package, unlike the meter
 * files that import Meters from 1.0.0. The map Millimeters to 2 mirrors the Meters to 2 used by
 * SquareMeters.
 */
object SquareMillimeters: UnitDefinition(
    fullyQualifiedName = "autodesk.unit.unit:squareMillimeters-1.0.1",
    displayName = "Square millimeters",
    localization = mapOf(
        "fr-fr" to "Millimètres carrés",
        "de-de" to "Quadratmillimeter",
        "pl-pl" to "Milimetry kwadratowe",
        "es-es" to "Milímetros cuadrados",
        "ru-ru" to "Квадратные миллиметры",
        "en-gb" to "Square millimeters",
        "ja-jp" to "平方ミリメートル",
        "zh-cn" to "平方毫米",
        "cs-cz" to "Čtverečné milimetry",
        "zh-tw" to "平方公釐",
        "ko-kr" to "제곱 밀리미터",
        "pt-br" to "Milímetros quadrados",
        "it-it" to "Millimetri quadri",
        "en-us" to "Square millimeters",
    ),
    measurementSystem = UnitSystem.Metric,
    symbols = setOf(MmSup2, MmCaret2),
    baseUnits = mapOf(Millimeters to 2)
)
