package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CmCaret2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CmSup2

/**
 * A two-dimensional area represented in square centimeters.
 */
public object SquareCentimeters : UnitDefinition(
    id = "autodesk.unit.unit:squareCentimeters-1.0.1",
    name = "Square centimeters",
    localizedNames = mapOf("fr-fr" to "Centimètres carrés", "de-de" to "Quadratzentimeter", "pl-pl" to "Centymetry kwadratowe", "es-es" to "Centímetros cuadrados", "ru-ru" to "Квадратные сантиметры", "en-gb" to "Square centimeters", "ja-jp" to "平方センチメートル", "zh-cn" to "平方厘米", "cs-cz" to "Čtvereční centimetry", "zh-tw" to "平方公分", "ko-kr" to "제곱 센티미터", "pt-br" to "Centímetros quadrados", "it-it" to "Centimetri quadri", "en-us" to "Square centimeters"),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(
        CmSup2,
        CmCaret2,
    ),
    unitPowerMap = mapOf(Centimeters to 2),
)
