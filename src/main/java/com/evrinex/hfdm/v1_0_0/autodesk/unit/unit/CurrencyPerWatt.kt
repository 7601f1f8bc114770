/*
 * Defines currency per watt as one unit-definition object with an identifier, an English name,
 * fourteen localized names, the metric system and the DollarPerW symbol. It is derived from
 * Currency and Watts, the latter imported from the v1_0_1 package.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DollarPerW
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Watts

/**
 * Currency to 1 with Watts to -1 gives a cost per watt, so 150 over 300 watts is 0.5 in this unit.
 */
object CurrencyPerWatt :
    UnitDefinition(
        "autodesk.unit.unit:currencyPerWatt-1.0.0",
        "Currency per watt",
        mapOf(
            "fr-fr" to "Devise par watt",
            "de-de" to "Währung pro Watt",
            "pl-pl" to "Waluta na wat",
            "es-es" to "Moneda por vatio",
            "ru-ru" to "Денежная единица за ватт",
            "en-gb" to "Currency per watt",
            "ja-jp" to "ワットあたりの通貨",
            "zh-cn" to "货币/瓦",
            "cs-cz" to "Měna na watt",
            "zh-tw" to "每瓦的貨幣",
            "ko-kr" to "와트당 통화",
            "pt-br" to "Moeda por watt",
            "it-it" to "Valuta per watt",
            "en-us" to "Currency per watt",
        ),
        UnitSystem.Metric,
        setOf(
            DollarPerW,
        ),
        baseUnitExponents = mapOf(
            Currency to 1,
            Watts to -1,
        ),
    ) {
}
