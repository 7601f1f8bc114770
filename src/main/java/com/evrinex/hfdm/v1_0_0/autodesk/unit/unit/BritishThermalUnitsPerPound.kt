/*
 * Defines British thermal units per pound as an imperial unit made directly from
 * BritishThermalUnits and PoundsMass, with no intermediate combined unit between them.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.BtuPerLb

/**
 * BritishThermalUnits has exponent 1 and PoundsMass has exponent -1. As in the sibling
 * definitions, the locale map has fourteen lowercase language-region keys, and the en-gb and en-us
 * entries match the English name.
 */
object BritishThermalUnitsPerPound : UnitDefinition(
    "autodesk.unit.unit:britishThermalUnitsPerPound-1.0.0",
    "British thermal units per pound",
    mapOf(
        "fr-fr" to "Unités thermiques britanniques par livre",
        "de-de" to "BTU (British Thermal Units) pro Pfund",
        "pl-pl" to "Brytyjskie jednostki ciepła na funt",
        "es-es" to "Unidades térmicas británicas por libra",
        "ru-ru" to "Британские тепловые единицы на фунт",
        "en-gb" to "British thermal units per pound",
        "ja-jp" to "英国熱量単位/ポンド",
        "zh-cn" to "英制热量单位/磅",
        "cs-cz" to "Britské tepelné jednotky na libru",
        "zh-tw" to "英制熱量單位 (BTU)/磅",
        "ko-kr" to "파운드당 영국 열 단위",
        "pt-br" to "Unidades térmicas britânicas por libra",
        "it-it" to "Unità di misura termiche britanniche per libbra",
        "en-us" to "British thermal units per pound",
    ),
    UnitSystem.Imperial,
    setOf(BtuPerLb),
        baseUnits = mapOf(
            BritishThermalUnits to 1,
            PoundsMass to -1,
        )
)
