/*
 * Defines the "π" symbol for the pi unit type as a singleton SymbolDefinition.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * All fourteen locale entries repeat the default "π", so no listed locale changes the text.
 * Placement is SymbolPlacement.Suffix and isSupported is true.
 */
object Pi : SymbolDefinition(
    typeId = "autodesk.unit.symbol:pi-1.0.0",
    dataType = "autodesk.unit.unit:pi-1.0.0",
    symbol = "π",
    translations = mapOf(
        "fr-fr" to "π",
        "de-de" to "π",
        "pl-pl" to "π",
        "es-es" to "π",
        "ru-ru" to "π",
        "en-gb" to "π",
        "ja-jp" to "π",
        "zh-cn" to "π",
        "cs-cz" to "π",
        "zh-tw" to "π",
        "ko-kr" to "π",
        "pt-br" to "π",
        "it-it" to "π",
        "en-us" to "π"
    ),
    placement = SymbolPlacement.Suffix,
    isSupported = true,
)
