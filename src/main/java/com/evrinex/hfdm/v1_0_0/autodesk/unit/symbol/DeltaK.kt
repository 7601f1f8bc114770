/*
 * Defines a singleton symbol for the kelvin-interval unit type, placed as a suffix with a
 * separating space, with a localized string for each of fourteen language-region tags.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Unlike the degree-interval symbols, the Japanese and Traditional Chinese entries put a space
 * before K, while the Korean entry joins the delta word and K directly.
 */
object DeltaK: SymbolDefinition(
    id = "autodesk.unit.symbol:deltaK-1.0.0",
    unitTypeId = "autodesk.unit.unit:kelvinInterval-1.0.0",
    placement = SymbolPlacement.Suffix,
    separatorSpaceRequired = true,
    canonicalSymbol = "deltaK",
    symbols = mapOf(
        "fr-fr" to "deltaK",
        "de-de" to "Delta K",
        "pl-pl" to "Przyrost K",
        "es-es" to "Delta K",
        "ru-ru" to "дельта K",
        "en-gb" to "deltaK",
        "ja-jp" to "デルタ K",
        "zh-cn" to "deltaK",
        "cs-cz" to "deltaK",
        "zh-tw" to "差值 K",
        "ko-kr" to "델타K",
        "pt-br" to "deltaK",
        "it-it" to "deltaK",
        "en-us" to "deltaK",
    ),
)
