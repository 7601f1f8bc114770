/*
 * Defines currency per British thermal unit per hour as one unit-definition object: an identifier,
 * an English name, fourteen localized names, the imperial system and the DollarHPerBtu symbol. It
 * is derived from Currency and BritishThermalUnitsPerHour, the latter imported from the v1_0_1
 * package.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DollarHPerBtu
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnitsPerHour

/**
 * The divisor is the single object BritishThermalUnitsPerHour with exponent -1, rather than
 * separate entries for BTU and hours. For example, 200 currency over 4000 of that unit gives 0.05
 * in this unit.
 */
object CurrencyPerBritishThermalUnitPerHour :
    UnitDefinition(
        "autodesk.unit.unit:currencyPerBritishThermalUnitPerHour-1.0.0",
        "Currency per British thermal unit per hour",
        mapOf(
            "fr-fr" to "Devise par unité thermale britannique par heure",
            "de-de" to "Währung pro BTU (British Thermal Unit) pro Stunde",
            "pl-pl" to "Waluta na brytyjską jednostkę termiczną na godzinę",
            "es-es" to "Moneda por unidad térmica británica por hora",
            "ru-ru" to "Денежная единица за британскую тепловую единицу в час",
            "en-gb" to "Currency per British thermal unit per hour",
            "ja-jp" to "英国熱量単位/時あたりの通貨",
            "zh-cn" to "货币/英制热量单位/小时",
            "cs-cz" to "Měna za britskou tepelnou jednotku za hodinu",
            "zh-tw" to "每英制熱量單位 (BTU) 每小時的貨幣",
            "ko-kr" to "시간당 영국 열 단위당 통화",
            "pt-br" to "Moeda por unidade térmica britânica por hora",
            "it-it" to "Valuta per unità termica britannica all'ora",
            "en-us" to "Currency per British thermal unit per hour",
        ),
        UnitSystem.Imperial,
        setOf(
            DollarHPerBtu,
        ),
        baseUnitExponents = mapOf(
            Currency to 1,
            BritishThermalUnitsPerHour to -1,
        ),
    ) {
}
