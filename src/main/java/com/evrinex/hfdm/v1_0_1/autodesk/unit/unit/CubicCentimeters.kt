/*
 * Defines cubic centimeters as a metric UnitDefinition whose only component is Centimeters with
 * exponent 3, giving cm³.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CmCaret3
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CmSup3

/**
 * The symbol set ties two symbol objects, CmSup3 and CmCaret3, to this one unit. Because it is a
 * set, it keeps no order and would drop a repeated entry.
 */
object CubicCentimeters: UnitDefinition("autodesk.unit.unit:cubicCentimeters-1.0.1",
    "Cubic centimeters",
    mapOf(
        "fr-fr" to "Centimètres cubes",
        "de-de" to "Kubikzentimeter",
        "pl-pl" to "Centymetry sześcienne",
        "es-es" to "Centímetros cúbicos",
        "ru-ru" to "Кубические сантиметры",
        "en-gb" to "Cubic centimeters",
        "ja-jp" to "立方センチメートル",
        "zh-cn" to "立方厘米",
        "cs-cz" to "Krychlové centimetry",
        "zh-tw" to "立方公分",
        "ko-kr" to "세제곱 센티미터",
        "pt-br" to "Centímetros cúbicos",
        "it-it" to "Centimetri cubi",
        "en-us" to "Cubic centimeters"),
    UnitSystem.Metric,
    setOf(CmSup3, CmCaret3), 
    units = mapOf(Centimeters to 3), 
)
