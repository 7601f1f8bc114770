package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KipPerInSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Ksi

/**
 * Unit - Kips per square inch
 *
 * @see KipPerInSup2
 * @see Ksi
 * @see Kips
 * @see SquareInches
 */
public object KipsPerSquareInch : UnitDefinition(
    id = "autodesk.unit.unit:kipsPerSquareInch-1.0.0",
    name = "Kips per square inch",
    localization = mapOf(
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
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(KipPerInSup2, Ksi),
    units = mapOf(
        Kips to 1,
        SquareInches to -1,
    ),
)
