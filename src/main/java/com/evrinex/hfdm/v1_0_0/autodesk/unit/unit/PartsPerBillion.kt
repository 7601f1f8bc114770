/*
 * Registers parts per billion as a Metric dimensionless unit with locale-keyed translated names
 * and the Ppb symbol, built from the RatioTo1 unit scaled by the nano prefix.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Ppb
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Nano

/**
 * Unlike the ounce units, this one gets its scale from baseUnitExponent, with Nano to the power 1,
 * rather than from a numeric multiplier. With nano as the SI factor 10^-9, 250 ppb corresponds to
 * a plain ratio of 250 × 10^-9 = 2.5 × 10^-7.
 */
object PartsPerBillion : UnitDefinition(
    hfid = "autodesk.unit.unit:partsPerBillion-1.0.0",
    displayName = "Parts per billion",
    translatedDisplayName = mapOf(
        "fr-fr" to "Pièces par milliard",
        "de-de" to "Teile pro Milliarde",
        "pl-pl" to "Cząstki na miliard",
        "es-es" to "Partes por mil millones",
        "ru-ru" to "Число частей на миллиард",
        "en-gb" to "Parts per billion",
        "ja-jp" to "10 億分の 1",
        "zh-cn" to "十亿分之一",
        "cs-cz" to "Částice na miliardu",
        "zh-tw" to "十億分率",
        "ko-kr" to "10억분의 1",
        "pt-br" to "Partas por bilhão",
        "it-it" to "Parti per miliardo",
        "en-us" to "Parts per billion"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(Ppb),
    baseUnitExponent = mapOf(Nano to 1),
    multiplierExponent = mapOf(RatioTo1 to 1),
)
