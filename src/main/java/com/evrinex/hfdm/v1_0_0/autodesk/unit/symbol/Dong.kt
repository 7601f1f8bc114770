/*
 * Defines a singleton symbol for the generic currency unit type, placed as a suffix with no
 * separating space, localized by language-region tag.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Every locale shows the ₫ sign except Russian, which spells out the currency name as words.
 */
object Dong: SymbolDefinition(
    id = "autodesk.unit.symbol:dong-1.0.0",
    unitTypeId = "autodesk.unit.unit:currency-1.0.0",
    placement = SymbolPlacement.Suffix,
    separatorSpaceRequired = false,
    canonicalSymbol = "₫",
    symbols = mapOf(
        "fr-fr" to "₫",
        "de-de" to "₫",
        "pl-pl" to "₫",
        "es-es" to "₫",
        "ru-ru" to "Вьетнамский донг",
        "en-gb" to "₫",
        "ja-jp" to "₫",
        "zh-cn" to "₫",
        "cs-cz" to "₫",
        "zh-tw" to "₫",
        "ko-kr" to "₫",
        "pt-br" to "₫",
        "it-it" to "₫",
        "en-us" to "₫",
    ),
)
