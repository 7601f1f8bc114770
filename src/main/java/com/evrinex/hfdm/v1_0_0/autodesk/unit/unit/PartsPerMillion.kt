/*
 * Registers parts per million as a Metric dimensionless unit with locale-keyed translated names
 * and the Ppm symbol, built from the RatioTo1 unit scaled by the micro prefix.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Ppm
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Micro

/**
 * The scale comes from baseUnitExponent, with Micro to the power 1, rather than from a numeric
 * multiplier. With micro as the SI factor 10^-6, 40 ppm corresponds to a plain ratio of 40 × 10^-6
 * = 4 × 10^-5.
 */
object PartsPerMillion : UnitDefinition(
    hfid = "autodesk.unit.unit:partsPerMillion-1.0.0",
    displayName = "Parts per million",
    translatedDisplayName = mapOf(
        "fr-fr" to "Pièces par million",
        "de-de" to "Teile pro Million",
        "pl-pl" to "Cząstki na milion",
        "es-es" to "Partes por millón",
        "ru-ru" to "Число частей на миллион",
        "en-gb" to "Parts per million",
        "ja-jp" to "100 万分の 1",
        "zh-cn" to "百万分之一",
        "cs-cz" to "Částice na milion",
        "zh-tw" to "百萬分率",
        "ko-kr" to "100만분의 1",
        "pt-br" to "Partes por milhão",
        "it-it" to "Parti per milione",
        "en-us" to "Parts per million"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(Ppm),
    baseUnitExponent = mapOf(Micro to 1),
    multiplierExponent = mapOf(RatioTo1 to 1),
)
