/*
 * Defines a singleton symbol for the dynes unit type, built once from constant constructor
 * arguments.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only the ru-ru, zh-tw and ko-kr entries differ from the base symbol; the other eleven locales
 * repeat it.
 */
public object Dyn : SymbolDefinition(
    id = "autodesk.unit.symbol:dyn-1.0.0",
    unitTypeId = "autodesk.unit.unit:dynes-1.0.0",
    symbol = "dyn",
    localizations = mapOf("fr-fr" to "dyn", "de-de" to "dyn", "pl-pl" to "dyn", "es-es" to "dyn", "ru-ru" to "дина", "en-gb" to "dyn", "ja-jp" to "dyn", "zh-cn" to "dyn", "cs-cz" to "dyn", "zh-tw" to "達因", "ko-kr" to "다인", "pt-br" to "dyn", "it-it" to "dyn", "en-us" to "dyn"),
    placement = SymbolPlacement.Suffix,
    includeSpaceBetweenSymbolAndNumber = true
)
