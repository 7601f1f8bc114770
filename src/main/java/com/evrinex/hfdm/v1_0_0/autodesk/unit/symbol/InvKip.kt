/*
 * Registers a singleton symbol definition for the inverseKips unit id with a default text,
 * per-locale texts and a suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * As in InvKN, ru-ru alone differs from defaultValue, keeping the "1/" prefix and replacing only
 * what follows it.
 */
object InvKip : SymbolDefinition(
    id = "autodesk.unit.symbol:invKip-1.0.0",
    quantityId = "autodesk.unit.unit:inverseKips-1.0.0",
    defaultValue = "1/kip",
    displayName = mapOf(
        "fr-fr" to "1/kip", "de-de" to "1/kip", "pl-pl" to "1/kip",
        "es-es" to "1/kip", "ru-ru" to "1/\u043A\u0438\u043F", "en-gb" to "1/kip",
        "ja-jp" to "1/kip", "zh-cn" to "1/kip", "cs-cz" to "1/kip",
        "zh-tw" to "1/kip", "ko-kr" to "1/kip", "pt-br" to "1/kip",
        "it-it" to "1/kip", "en-us" to "1/kip",
    ),
    placement = SymbolPlacement.Suffix,
    customRegionalSymbols = true,
)
