/*
 * Defines currency per square foot as one unit-definition object with an identifier, an English
 * name, fourteen localized names, the imperial system and the DollarPerFtSup2 symbol. Its
 * exponents divide Currency by SquareFeet, which is imported from the v1_0_1 package.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DollarPerFtSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareFeet

/**
 * SquareFeet to -1 is the single area entry, so no separate foot-squared term appears; a cost of
 * 500 over 100 square feet gives 5 in this unit.
 */
object CurrencyPerSquareFoot :
    UnitDefinition(
        "autodesk.unit.unit:currencyPerSquareFoot-1.0.0",
        "Currency per square foot",
        mapOf(
            "fr-fr" to "Devise par pied carré",
            "de-de" to "Währung pro Quadratfuß",
            "pl-pl" to "Waluta na stopę kwadratową",
            "es-es" to "Moneda por pie cuadrado",
            "ru-ru" to "Денежная единица за квадратный фут",
            "en-gb" to "Currency per square foot",
            "ja-jp" to "平方フィートあたりの通貨",
            "zh-cn" to "货币/平方英尺",
            "cs-cz" to "Měna na čtvereční stopu",
            "zh-tw" to "每平方英尺的貨幣",
            "ko-kr" to "제곱피트당 통화",
            "pt-br" to "Moeda por pé quadrado",
            "it-it" to "Valuta per piede quadrato",
            "en-us" to "Currency per square foot",
        ),
        UnitSystem.Imperial,
        setOf(
            DollarPerFtSup2,
        ),
        baseUnitExponents = mapOf(
            Currency to 1,
            SquareFeet to -1,
        ),
    ) {
}
