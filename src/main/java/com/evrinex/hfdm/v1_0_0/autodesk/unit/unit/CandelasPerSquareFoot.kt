/*
 * Defines the luminance unit candela per square foot as a singleton UnitDefinition in the imperial
 * system. It builds the unit from Candelas raised to 1 and SquareFeet raised to -1. The URL
 * carries a per-locale display name for each of fourteen locales and one symbol, CdPerFtSup2.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CdPerFtSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareFeet

/**
 * SquareFeet is imported from the v1_0_1 package, so this v1_0_0 unit depends on that later
 * definition rather than a same-package one. The metric counterpart, CandelasPerSquareMeter,
 * differs only in its area term, system, names and symbol. The English display names for en-gb and
 * en-us match the plain name here.
 */
public object CandelasPerSquareFoot : UnitDefinition(
    URL = "autodesk.unit.unit:candelasPerSquareFoot-1.0.0",
    name = "Candelas per square foot",
    displayNames = mapOf(
        "fr-fr" to "Candelas par pied carré",
        "de-de" to "Candela pro Quadratfuß",
        "pl-pl" to "Kandele na stopę kwadratową",
        "es-es" to "Candelas por pie cuadrado",
        "ru-ru" to "Канделы на квадратный фут",
        "en-gb" to "Candelas per square foot",
        "ja-jp" to "カンデラ/平方フィート",
        "zh-cn" to "坎德拉/平方英尺",
        "cs-cz" to "Kandely na čtvereční stopu",
        "zh-tw" to "燭光/平方英尺",
        "ko-kr" to "제곱 피트당 칸델라",
        "pt-br" to "Candelas por pé quadrado",
        "it-it" to "Candele per piede quadro",
        "en-us" to "Candelas per square foot"
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(
        CdPerFtSup2
    ),
    baseUnitExponents = mapOf(
        Candelas to 1,
        SquareFeet to -1
    )
)
