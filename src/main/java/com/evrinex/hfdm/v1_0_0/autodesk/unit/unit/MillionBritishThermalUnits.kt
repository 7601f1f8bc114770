package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MBtu
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Mega
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnits

/**
 * Million British thermal units
 */
object MillionBritishThermalUnits : UnitDefinition(
    id = "autodesk.unit.unit:millionBritishThermalUnits-1.0.0",
    name = "Million British thermal units",
    localizedName = mapOf(
        "fr-fr" to "Millions d'unités thermiques britanniques",
        "de-de" to "Million British Thermal Units",
        "pl-pl" to "Milion brytyjskich jednostek ciepła",
        "es-es" to "Millón de unidades térmicas británicas",
        "ru-ru" to "Миллион британских тепловых единиц",
        "en-gb" to "Million British thermal units",
        "ja-jp" to "100 万英国熱量単位",
        "zh-cn" to "百万英制热量单位",
        "cs-cz" to "Milion britských tepelných jednotek",
        "zh-tw" to "百萬英制熱量單位 (BTU)",
        "ko-kr" to "100만 영국식 열 단위",
        "pt-br" to "Mihlõies de unidades térmicas britânicas",
        "it-it" to "Milione di unità di misura termiche britanniche",
        "en-us" to "Million British thermal units"
    ),
    unitSystem = UnitSystem.Imperial,
    symbol = setOf(MBtu),
    numeratorFactors = mapOf(Mega to 1),
    numeratorQuantities = mapOf(BritishThermalUnits to 1)
)
