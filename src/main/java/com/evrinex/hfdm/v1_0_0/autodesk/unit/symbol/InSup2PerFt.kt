/*
 * Binds the squareInchesPerFoot unit id to a singleton symbol definition, passing its id, default
 * text, locale texts and suffix placement to SymbolDefinition.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The id and quantityId both end in -1.0.0, matching the v1_0_0 package, and ru-ru is the only
 * locale text that differs from defaultValue.
 */
object InSup2PerFt : SymbolDefinition(
    id = "autodesk.unit.symbol:inSup2PerFt-1.0.0",
    quantityId = "autodesk.unit.unit:squareInchesPerFoot-1.0.0",
    defaultValue = "in\u00B2/ft",
    displayName = mapOf(
        "fr-fr" to "in\u00B2/ft", "de-de" to "in\u00B2/ft", "pl-pl" to "in\u00B2/ft",
        "es-es" to "in\u00B2/ft", "ru-ru" to "\u0434\u044E\u0439\u043C\u00B2/\u0444\u0442", "en-gb" to "in\u00B2/ft",
        "ja-jp" to "in\u00B2/ft", "zh-cn" to "in\u00B2/ft", "cs-cz" to "in\u00B2/ft",
        "zh-tw" to "in\u00B2/ft", "ko-kr" to "in\u00B2/ft", "pt-br" to "in\u00B2/ft",
        "it-it" to "in\u00B2/ft", "en-us" to "in\u00B2/ft",
    ),
    placement = SymbolPlacement.Suffix,
    customRegionalSymbols = true,
)
