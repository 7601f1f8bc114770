package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CmCaret3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CmSup3

// Unit Cubic centimeters
// Id autodesk.unit.unit:cubicCentimeters-1.0.0
object CubicCentimeters : UnitDefinition(
    id = "autodesk.unit.unit:cubicCentimeters-1.0.0",
    displayName = "Cubic centimeters",
    localizedDisplayNames = mapOf(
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
        "en-us" to "Cubic centimeters"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(CmSup3, CmCaret3),
    baseSymbolDefinitions = mapOf(Centimeters to 3)
)
