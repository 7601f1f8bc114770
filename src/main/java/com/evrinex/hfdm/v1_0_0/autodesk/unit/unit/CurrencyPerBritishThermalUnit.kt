/*
 * Defines currency per British thermal unit as one unit-definition object with an identifier, an
 * English name, fourteen localized names, the imperial system and the DollarPerBtu symbol. It is
 * derived from two other units: Currency from this package and BritishThermalUnits imported from
 * the v1_0_1 package.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DollarPerBtu
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnits

/**
 * The exponents Currency to 1 and BritishThermalUnits to -1 make this a ratio, so a cost of 30
 * spread over 600 BTU gives 0.05 in this unit.
 */
object CurrencyPerBritishThermalUnit :
    UnitDefinition(
        "autodesk.unit.unit:currencyPerBritishThermalUnit-1.0.0",
        "Currency per British thermal unit",
        mapOf(
            "fr-fr" to "Devise par unité thermale britannique",
            "de-de" to "Währung pro BTU (British Thermal Unit)",
            "pl-pl" to "Waluta na brytyjską jednostkę termiczną",
            "es-es" to "Moneda por unidad térmica británica",
            "ru-ru" to "Денежная единица за британскую тепловую единицу",
            "en-gb" to "Currency per British thermal unit",
            "ja-jp" to "英国熱量単位あたりの通貨",
            "zh-cn" to "货币/英制热量单位",
            "cs-cz" to "Měna za britskou tepelnou jednotku",
            "zh-tw" to "每英制熱量單位 (BTU) 的貨幣",
            "ko-kr" to "영국 열 단위당 통화",
            "pt-br" to "Moeda por unidade térmica britânica",
            "it-it" to "Valuta per unità termica britannica",
            "en-us" to "Currency per British thermal unit",
        ),
        UnitSystem.Imperial,
        setOf(
            DollarPerBtu,
        ),
        baseUnitExponents = mapOf(
            Currency to 1,
            BritishThermalUnits to -1,
        ),
    ) {
}
