/*
 * Declares a singleton symbol definition for the inverseKilonewtons unit id with a default text,
 * per-locale texts and a suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The ru-ru text keeps the "1/" prefix of defaultValue and changes only the part after it; the
 * other 13 locales match exactly.
 */
object InvKN : SymbolDefinition(
    id = "autodesk.unit.symbol:invKN-1.0.0",
    quantityId = "autodesk.unit.unit:inverseKilonewtons-1.0.0",
    defaultValue = "1/kN",
    displayName = mapOf(
        "fr-fr" to "1/kN", "de-de" to "1/kN", "pl-pl" to "1/kN",
        "es-es" to "1/kN", "ru-ru" to "1/\u043A\u041D", "en-gb" to "1/kN",
        "ja-jp" to "1/kN", "zh-cn" to "1/kN", "cs-cz" to "1/kN",
        "zh-tw" to "1/kN", "ko-kr" to "1/kN", "pt-br" to "1/kN",
        "it-it" to "1/kN", "en-us" to "1/kN",
    ),
    placement = SymbolPlacement.Suffix,
    customRegionalSymbols = true,
)
