/*
 * Defines a singleton suffix symbol for the decimeters unit type with a separating space,
 * localized by language-region tag.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Every locale uses the canonical "dm" except Russian, which writes the unit in Cyrillic.
 */
object Dm: SymbolDefinition(
    id = "autodesk.unit.symbol:dm-1.0.0",
    unitTypeId = "autodesk.unit.unit:decimeters-1.0.0",
    placement = SymbolPlacement.Suffix,
    separatorSpaceRequired = true,
    canonicalSymbol = "dm",
    symbols = mapOf(
        "fr-fr" to "dm",
        "de-de" to "dm",
        "pl-pl" to "dm",
        "es-es" to "dm",
        "ru-ru" to "дм",
        "en-gb" to "dm",
        "ja-jp" to "dm",
        "zh-cn" to "dm",
        "cs-cz" to "dm",
        "zh-tw" to "dm",
        "ko-kr" to "dm",
        "pt-br" to "dm",
        "it-it" to "dm",
        "en-us" to "dm",
    ),
)
