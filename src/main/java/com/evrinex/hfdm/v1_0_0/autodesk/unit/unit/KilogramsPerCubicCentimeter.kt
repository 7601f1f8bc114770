/*
 * Defines kilograms per cubic centimeter as a singleton Metric unit, built from Kilograms over
 * CubicCentimeters.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicCentimeters

/**
 * Two details set it apart from its siblings. CubicCentimeters is imported from the v1_0_1 package
 * while the id still ends in -1.0.0. No symbolIds argument is passed, so the constructor's default
 * for that parameter applies. The composition is Kilograms to 1 and CubicCentimeters to -1.
 */
object KilogramsPerCubicCentimeter
    : UnitDefinition(
        id = "autodesk.unit.unit:kilogramsPerCubicCentimeter-1.0.0",
        name = "Kilograms per cubic centimeter",
        localizedNames = mapOf(
            "fr-fr" to "Kilogrammes par centimètre cube",
            "de-de" to "Kilogramm pro Kubikzentimeter",
            "pl-pl" to "Kilogramy na centymetr sześcienny",
            "es-es" to "Kilogramos por centímetro cúbico",
            "ru-ru" to "Килограмм на кубический сантиметр",
            "en-gb" to "Kilograms per cubic centimeter",
            "ja-jp" to "キログラム/立方センチメートル",
            "zh-cn" to "千克/立方厘米",
            "cs-cz" to "Kilogramy na centimetr krychlový",
            "zh-tw" to "公斤/立方公分",
            "ko-kr" to "세제곱 센티미터당 킬로그램",
            "pt-br" to "Quilogramas por centímetro cúbico",
            "it-it" to "Chilogrammi per centimetro cubo",
            "en-us" to "Kilograms per cubic centimeter",
        ),
        unitSystemId = UnitSystem.Metric,
        composedOf = mapOf(
            Kilograms to 1,
            CubicCentimeters to -1,
        ),
    )
