/*
 * Defines candela per square metre as a singleton UnitDefinition in the metric system. It is
 * composed as Candelas to the power 1 times SquareMeters to the power -1. Locale display names and
 * the single symbol CdPerMSup2 are attached alongside.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CdPerMSup2

/**
 * SquareMeters and Candelas resolve from this same package without imports. Keeping the exponents
 * at 1 and -1 gives candela divided by area, for example 100 cd spread over 2 m² reads as 50 in
 * this unit. Changing either exponent changes the dimension, not just the scale.
 */
public object CandelasPerSquareMeter : UnitDefinition(
    URL = "autodesk.unit.unit:candelasPerSquareMeter-1.0.0",
    name = "Candelas per square meter",
    displayNames = mapOf(
        "fr-fr" to "Candelas par mètre carré",
        "de-de" to "Candela pro Quadratmeter",
        "pl-pl" to "Kandele na metr kwadratowy",
        "es-es" to "Candelas por metro cuadrado",
        "ru-ru" to "Канделы на квадратный метр",
        "en-gb" to "Candelas per square meter",
        "ja-jp" to "カンデラ/平方メートル",
        "zh-cn" to "坎德拉/平方米",
        "cs-cz" to "Kandely na čtvereční metr",
        "zh-tw" to "燭光/平方公尺",
        "ko-kr" to "제곱 미터당 칸델라",
        "pt-br" to "Candelas por metro quadrado",
        "it-it" to "Candele per metro quadro",
        "en-us" to "Candelas per square meter"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(
        CdPerMSup2
    ),
    baseUnitExponents = mapOf(
        Candelas to 1,
        SquareMeters to -1
    )
)
