/*
 * Declares a singleton symbol definition that links its id to the squareInches unit id, with a
 * default text, 14 locale texts and a suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only the ru-ru text differs from defaultValue, and customRegionalSymbols is set to true.
 */
object InSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:inSup2-1.0.0",
    quantityId = "autodesk.unit.unit:squareInches-1.0.0",
    defaultValue = "in\u00B2",
    displayName = mapOf(
        "fr-fr" to "in\u00B2", "de-de" to "in\u00B2", "pl-pl" to "in\u00B2",
        "es-es" to "in\u00B2", "ru-ru" to "\u0434\u044E\u0439\u043C\u00B2", "en-gb" to "in\u00B2",
        "ja-jp" to "in\u00B2", "zh-cn" to "in\u00B2", "cs-cz" to "in\u00B2",
        "zh-tw" to "in\u00B2", "ko-kr" to "in\u00B2", "pt-br" to "in\u00B2",
        "it-it" to "in\u00B2", "en-us" to "in\u00B2",
    ),
    placement = SymbolPlacement.Suffix,
    customRegionalSymbols = true,
)
