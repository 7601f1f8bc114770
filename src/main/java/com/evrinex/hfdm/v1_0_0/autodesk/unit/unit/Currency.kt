/*
 * Defines Currency as one unit-definition object with an identifier, an English name, fourteen
 * localized names, the imperial system and eleven currency symbols, and it passes no base-unit
 * exponent map. The per-quantity currency units in this package list Currency with exponent 1 in
 * their own exponent maps, so they build on this object.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Baht
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.ChineseHongKongDollar
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Dong
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.EuroPrefix
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.EuroSuffix
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Krone
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Shekel
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.UkPound
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.UsDollar
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Won
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Yen

/**
 * EuroPrefix and EuroSuffix are both listed, so the euro has two symbol entries. When iterated,
 * setOf keeps the order listed here, and it would collapse a repeated object into one entry, so
 * adding a symbol twice has no effect.
 */
object Currency :
    UnitDefinition(
        "autodesk.unit.unit:currency-1.0.0",
        "Currency",
        mapOf(
            "fr-fr" to "Devise",
            "de-de" to "Währung",
            "pl-pl" to "Waluta",
            "es-es" to "Divisa",
            "ru-ru" to "Денежная единица",
            "en-gb" to "Currency",
            "ja-jp" to "通貨",
            "zh-cn" to "货币",
            "cs-cz" to "Měna",
            "zh-tw" to "貨幣",
            "ko-kr" to "통화",
            "pt-br" to "Moeda",
            "it-it" to "Valuta",
            "en-us" to "Currency",
        ),
        UnitSystem.Imperial,
        setOf(
            Won,
            EuroSuffix,
            Dong,
            Baht,
            UkPound,
            UsDollar,
            Shekel,
            ChineseHongKongDollar,
            Yen,
            EuroPrefix,
            Krone,
        ),
    ) {
}
