/*
 * Defines the British thermal unit as an Imperial energy unit scaled from Joules, with localized
 * names and the Btu symbol. BritishThermalUnitsPerDegreeFahrenheit refers to this object, so its
 * scale follows this one.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Btu

/**
 * The underscores in 1_055.055_852_62 are only digit separators, so the value reads 1055.05585262
 * joules per BTU. For example, 10 BTU correspond to about 10550.56 joules.
 */
object BritishThermalUnits : UnitDefinition(
    uri = "autodesk.unit.unit:britishThermalUnits-1.0.0",
    name = "British thermal units",
    names = mapOf(
            "fr-fr" to "Unités thermiques britanniques",
            "de-de" to "BTU (British Thermal Units)",
            "pl-pl" to "Brytyjskie jednostki ciepła",
            "es-es" to "Unidades térmicas británicas",
            "ru-ru" to "Британские тепловые единицы",
            "en-gb" to "British thermal units",
            "ja-jp" to "英国熱量単位",
            "zh-cn" to "英制热量单位",
            "cs-cz" to "Britské tepelné jednotky",
            "zh-tw" to "英制熱量單位 (BTU)",
            "ko-kr" to "영국 열 단위",
            "pt-br" to "Unidades térmicas britânicas",
            "it-it" to "Unità di misura termiche britanniche",
            "en-us" to "British thermal units",
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(Btu),
    numerator = mapOf(Joules to 1),
    multiplier = 1_055.055_852_62,
)
