/*
 * Declares kips per square foot as an imperial unit built from Kips over SquareFeet; unlike the
 * single-symbol kip units beside it, it lists two symbols, KipPerFtSup2 and Ksf.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KipPerFtSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Ksf

/**
 * Both symbols sit in one set attached to this single definition, whose derivation is Kips^1 ×
 * SquareFeet^-1.
 */
object KipsPerSquareFoot : UnitDefinition(
    "autodesk.unit.unit:kipsPerSquareFoot-1.0.1",
    "Kips per square foot",
    mapOf(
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
    UnitSystem.Imperial,
    setOf(
        KipPerFtSup2,
        Ksf,
    ),
    definition = mapOf(
        Kips to 1,
        SquareFeet to -1,
    )
)
