/*
 * Defines the "ppb" symbol for the partsPerBillion unit type as a singleton SymbolDefinition.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Two locales replace the abbreviation: pl-pl writes out "cząstek na miliard" and ru-ru uses
 * "млрд-1". The remaining twelve keep "ppb", and isSupported is true.
 */
object Ppb : SymbolDefinition(
    typeId = "autodesk.unit.symbol:ppb-1.0.0",
    dataType = "autodesk.unit.unit:partsPerBillion-1.0.0",
    symbol = "ppb",
    translations = mapOf(
        "fr-fr" to "ppb",
        "de-de" to "ppb",
        "pl-pl" to "cząstek na miliard",
        "es-es" to "ppb",
        "ru-ru" to "млрд-1",
        "en-gb" to "ppb",
        "ja-jp" to "ppb",
        "zh-cn" to "ppb",
        "cs-cz" to "ppb",
        "zh-tw" to "ppb",
        "ko-kr" to "ppb",
        "pt-br" to "ppb",
        "it-it" to "ppb",
        "en-us" to "ppb"
    ),
    placement = SymbolPlacement.Suffix,
    isSupported = true,
)
