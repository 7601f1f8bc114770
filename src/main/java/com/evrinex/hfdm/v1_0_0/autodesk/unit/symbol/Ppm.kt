/*
 * Defines the "ppm" symbol for the partsPerMillion unit type as a singleton SymbolDefinition, laid
 * out in parallel with Ppb.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * As in Ppb, only pl-pl ("cząstek na milion") and ru-ru ("млн-1") replace the default text, and
 * the other twelve locales keep "ppm". isSupported is true.
 */
object Ppm : SymbolDefinition(
    typeId = "autodesk.unit.symbol:ppm-1.0.0",
    dataType = "autodesk.unit.unit:partsPerMillion-1.0.0",
    symbol = "ppm",
    translations = mapOf(
        "fr-fr" to "ppm",
        "de-de" to "ppm",
        "pl-pl" to "cząstek na milion",
        "es-es" to "ppm",
        "ru-ru" to "млн-1",
        "en-gb" to "ppm",
        "ja-jp" to "ppm",
        "zh-cn" to "ppm",
        "cs-cz" to "ppm",
        "zh-tw" to "ppm",
        "ko-kr" to "ppm",
        "pt-br" to "ppm",
        "it-it" to "ppm",
        "en-us" to "ppm"
    ),
    placement = SymbolPlacement.Suffix,
    isSupported = true,
)
