/*
 * Sets up kips per square inch as an imperial unit object, the square-inch counterpart of
 * KipsPerSquareFoot, pairing fourteen locale-specific names with two symbols and a derivation from
 * Kips and SquareInches.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KipPerInSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Ksi

/**
 * The definition gives Kips exponent 1 and SquareInches exponent -1, and the symbol set holds both
 * KipPerInSup2 and Ksi for this one unit.
 */
object KipsPerSquareInch : UnitDefinition(
    "autodesk.unit.unit:kipsPerSquareInch-1.0.1",
    "Kips per square inch",
    mapOf(
        "fr-fr" to "Kilolivres par pouce carré",
        "de-de" to "Kilopfund pro Quadratzoll",
        "pl-pl" to "Kipy na cal kwadratowy",
        "es-es" to "Kips por pulgada cuadrada",
        "ru-ru" to "Кипы на квадратный дюйм",
        "en-gb" to "Kips per square inch",
        "ja-jp" to "キップ/平方インチ",
        "zh-cn" to "千磅/平方英寸",
        "cs-cz" to "Kipy na čtvereční palec",
        "zh-tw" to "千磅/平方英寸",
        "ko-kr" to "제곱 인치당 킵",
        "pt-br" to "Kips por polegada quadrada",
        "it-it" to "Kip per pollice quadro",
        "en-us" to "Kips per square inch",
    ),
    UnitSystem.Imperial,
    setOf(
        KipPerInSup2,
        Ksi,
    ),
    definition = mapOf(
        Kips to 1,
        SquareInches to -1,
    )
)
