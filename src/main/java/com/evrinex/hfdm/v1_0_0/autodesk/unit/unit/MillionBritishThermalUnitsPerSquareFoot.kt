package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MBtuPerFtSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareFeet

/**
 * Million British thermal units per square foot
 */
object MillionBritishThermalUnitsPerSquareFoot : UnitDefinition(
    id = "autodesk.unit.unit:millionBritishThermalUnitsPerSquareFoot-1.0.0",
    name = "Million British thermal units per square foot",
    localizedName = mapOf(
        "fr-fr" to "Millions d'unités thermiques britanniques par pied carré",
        "de-de" to "Million British Thermal Units pro Quadratfuß",
        "pl-pl" to "Milion brytyjskich jednostek ciepła na stopę kwadratową",
        "es-es" to "Millón de unidades térmicas británicas por pie cuadrado",
        "ru-ru" to "Миллион британских тепловых единиц на квадратный фут",
        "en-gb" to "Million British thermal units per square foot",
        "ja-jp" to "100 万英国熱量単位/平方フィート",
        "zh-cn" to "百万英制热量单位/平方英尺",
        "cs-cz" to "Milion britských tepelných jednotek na čtvereční stopu",
        "zh-tw" to "百萬英制熱量單位 (BTU)/平方英尺",
        "ko-kr" to "제곱 피트당 100만 영국 열 단위",
        "pt-br" to "Milhões de unidades térmicas britânicas por pé quadrado",
        "it-it" to "Milione di unità di misura termiche britanniche per piede quadrato",
        "en-us" to "Million British thermal units per square foot"
    ),
    unitSystem = UnitSystem.Imperial,
    symbol = setOf(MBtuPerFtSup2),
    // Negative exponents place a quantity in the denominator
    numeratorQuantities = mapOf(MillionBritishThermalUnits to 1, SquareFeet to -1)
)
