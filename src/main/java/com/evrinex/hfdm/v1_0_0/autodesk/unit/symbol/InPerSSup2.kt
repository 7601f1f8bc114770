/*
 * Registers one unit symbol as a singleton whose constructor arguments tie a symbol id to the
 * inchesPerSecondSquared unit id, a default text, per-locale texts and a suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Of the 14 locale entries, only ru-ru differs from defaultValue.
 */
object InPerSSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:inPerSSup2-1.0.0",
    quantityId = "autodesk.unit.unit:inchesPerSecondSquared-1.0.0",
    defaultValue = "in/s\u00B2",
    displayName = mapOf(
        "fr-fr" to "in/s\u00B2", "de-de" to "in/s\u00B2", "pl-pl" to "in/s\u00B2",
        "es-es" to "in/s\u00B2", "ru-ru" to "\u0434\u044E\u0439\u043C/\u0441\u00B2", "en-gb" to "in/s\u00B2",
        "ja-jp" to "in/s\u00B2", "zh-cn" to "in/s\u00B2", "cs-cz" to "in/s\u00B2",
        "zh-tw" to "in/s\u00B2", "ko-kr" to "in/s\u00B2", "pt-br" to "in/s\u00B2",
        "it-it" to "in/s\u00B2", "en-us" to "in/s\u00B2",
    ),
    placement = SymbolPlacement.Suffix,
    customRegionalSymbols = true,
)
