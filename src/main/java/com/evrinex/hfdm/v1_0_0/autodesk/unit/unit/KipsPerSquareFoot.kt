package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KipPerFtSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Ksf

/**
 * Unit - Kips per square foot
 *
 * @see Ksf
 * @see KipPerFtSup2
 * @see Kips
 * @see SquareFeet
 */
public object KipsPerSquareFoot : UnitDefinition(
    id = "autodesk.unit.unit:kipsPerSquareFoot-1.0.0",
    name = "Kips per square foot",
    localization = mapOf(
        "fr-fr" to "Kilolivres par pied carré",
        "de-de" to "Kilopfund pro Quadratfuß",
        "pl-pl" to "Kipy na stopę kwadratową",
        "es-es" to "Kips por pie cuadrado",
        "ru-ru" to "Кипы на квадратный фут",
        "en-gb" to "Kips per square foot",
        "ja-jp" to "キップ/平方フィート",
        "zh-cn" to "千磅/平方英尺",
        "cs-cz" to "Kipy na čtvereční stopu",
        "zh-tw" to "千磅/平方英尺",
        "ko-kr" to "제곱 피트당 킵",
        "pt-br" to "Kips por pés quadrados",
        "it-it" to "Kip per piede quadro",
        "en-us" to "Kips per square foot",
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(KipPerFtSup2, Ksf),
    units = mapOf(
        Kips to 1,
        SquareFeet to -1,
    ),
)
