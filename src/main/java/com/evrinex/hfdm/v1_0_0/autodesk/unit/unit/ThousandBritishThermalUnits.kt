/*
 * Defines an imperial unit as a singleton UnitDefinition built from BritishThermalUnits with a
 * Kilo prefix rather than a numeric multiplier, and with one symbol, KBtu.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KBtu
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Kilo
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnits

/**
 * The explicit imports of Kilo and BritishThermalUnits from the v1_0_1 packages take precedence
 * over any same-named declaration in this v1_0_0 package. So, unlike Therms, this unit composes
 * from the v1_0_1 BritishThermalUnits, and prefix pairs Kilo with power 1.
 */
object ThousandBritishThermalUnits : UnitDefinition(
    id = "autodesk.unit.unit:thousandBritishThermalUnits-1.0.0",
    name = "Thousand British thermal units",
    i18n = mapOf(
        "fr-fr" to "Milliers d'unités thermiques britanniques",
        "de-de" to "Tausend BTU (British Thermal Units)",
        "pl-pl" to "Tysiąc brytyjskich jednostek termicznych",
        "es-es" to "Mil unidades térmicas británicas",
        "ru-ru" to "Тысяча британских тепловых единиц",
        "en-gb" to "Thousand British thermal units",
        "ja-jp" to "1000 英国熱量単位",
        "zh-cn" to "千英制热量单位",
        "cs-cz" to "Tisíc britských tepelných jednotek",
        "zh-tw" to "千英制熱量單位 (BTU)",
        "ko-kr" to "1000 영국 열 단위",
        "pt-br" to "Mil unidades térmicas britânicas",
        "it-it" to "Migliaia di unità termiche britanniche",
        "en-us" to "Thousand British thermal units",
    ),
    unitSystem  = UnitSystem.Imperial,
    prefix      = mapOf(Kilo to 1),
    symbols     = setOf(KBtu),
    baseUnits   = mapOf(BritishThermalUnits to 1),
)
