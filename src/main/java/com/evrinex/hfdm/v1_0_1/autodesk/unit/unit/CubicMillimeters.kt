package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MmCaret3
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MmSup3

/***
 * Measure of volume
 */
object CubicMillimeters : UnitDefinition(
    id = "autodesk.unit.unit:cubicMillimeters-1.0.1",
    name = "Cubic millimeters",
    localizedNames = mapOf(
        "fr-fr" to "Millimètres cubes",
        "de-de" to "Kubikmillimeter",
        "pl-pl" to "Milimetry sześcienne",
        "es-es" to "Milímetros cúbicos",
        "ru-ru" to "Кубические миллиметры",
        "en-gb" to "Cubic millimeters",
        "ja-jp" to "立方ミリメートル",
        "zh-cn" to "立方毫米",
        "cs-cz" to "Krychlové milimetry",
        "zh-tw" to "立方公釐",
        "ko-kr" to "세제곱 밀리미터",
        "pt-br" to "Milímetros cúbicos",
        "it-it" to "Millimetri cubi",
        "en-us" to "Cubic millimeters",
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(MmCaret3, MmSup3),
    unitDimensions = mapOf(Millimeters to 3)
)
