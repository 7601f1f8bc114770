/*
 * Defines currency per square meter as one unit-definition object with an identifier, an English
 * name, fourteen localized names, the metric system and the DollarPerMSup2 symbol. Its exponents
 * divide Currency by SquareMeters, which is imported from the v1_0_1 package.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DollarPerMSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMeters

/**
 * This mirrors CurrencyPerSquareFoot in the same package and differs only in system, symbol and
 * divisor; a cost of 1200 over 40 square meters gives 30 in this unit.
 */
object CurrencyPerSquareMeter :
    UnitDefinition(
        "autodesk.unit.unit:currencyPerSquareMeter-1.0.0",
        "Currency per square meter",
        mapOf(
            "fr-fr" to "Devise par mètre carré",
            "de-de" to "Währung pro Quadratmeter",
            "pl-pl" to "Waluta na metr kwadratowy",
            "es-es" to "Moneda por metro cuadrado",
            "ru-ru" to "Денежная единица за квадратный метр",
            "en-gb" to "Currency per square meter",
            "ja-jp" to "平方メートルあたりの通貨",
            "zh-cn" to "货币/平方米",
            "cs-cz" to "Měna na metr čtvereční",
            "zh-tw" to "每平方公尺的貨幣",
            "ko-kr" to "제곱 미터당 통화",
            "pt-br" to "Moeda por metro quadrado",
            "it-it" to "Valuta per metro quadrato",
            "en-us" to "Currency per square meter",
        ),
        UnitSystem.Metric,
        setOf(
            DollarPerMSup2,
        ),
        baseUnitExponents = mapOf(
            Currency to 1,
            SquareMeters to -1,
        ),
    ) {
}
