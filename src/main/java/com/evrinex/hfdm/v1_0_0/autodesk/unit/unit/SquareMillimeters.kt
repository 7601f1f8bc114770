/*
 * Registers a metric area unit as a singleton UnitDefinition, supplied entirely through
 * constructor arguments: an id, an English name, fourteen locale-keyed translations, two symbols
 * and one base-unit power.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MmCaret2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MmSup2

/**
 * Its composition is Millimeters with the integer power 2. setOf keeps MmSup2 before MmCaret2 in
 * iteration order and would drop a repeated symbol.
 */
object SquareMillimeters : UnitDefinition(
    id = "autodesk.unit.unit:squareMillimeters-1.0.0",
    name = "Square millimeters",
    i18n = mapOf(
        "fr-fr" to "Millimètres carrés",
        "de-de" to "Quadratmillimeter",
        "pl-pl" to "Milimetry kwadratowe",
        "es-es" to "Milímetros cuadrados",
        "ru-ru" to "Квадратные миллиметры",
        "en-gb" to "Square millimeters",
        "ja-jp" to "平方ミリメートル",
        "zh-cn" to "平方毫米",
        "cs-cz" to "Čtvereční milimetry",
        "zh-tw" to "平方公釐",
        "ko-kr" to "제곱 밀리미터",
        "pt-br" to "Milímetros quadrados",
        "it-it" to "Millimetri quadri",
        "en-us" to "Square millimeters",
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(
        MmSup2,
        MmCaret2,
    ),
    baseUnits = mapOf(
        Millimeters to 2,
    ),
)
