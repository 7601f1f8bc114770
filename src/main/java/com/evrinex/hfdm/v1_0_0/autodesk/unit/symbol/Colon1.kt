/*
 * Declares a singleton symbol for the ratioTo1 unit, giving the same ":1" text to all 14 locales.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Unlike the area and volume symbols, isPlural is false here; the text contains no letters, so the
 * ru-ru value also matches the default.
 */
object Colon1 : SymbolDefinition(fullyQualifiedName = "autodesk.unit.symbol:colon1-1.0.0",
	unitName = "autodesk.unit.unit:ratioTo1-1.0.0",
	default = ":1",
	localizedValues = mapOf(
		Pair("fr-fr", ":1"),
		Pair("de-de", ":1"),
		Pair("pl-pl", ":1"),
		Pair("es-es", ":1"),
		Pair("ru-ru", ":1"),
		Pair("en-gb", ":1"),
		Pair("ja-jp", ":1"),
		Pair("zh-cn", ":1"),
		Pair("cs-cz", ":1"),
		Pair("zh-tw", ":1"),
		Pair("ko-kr", ":1"),
		Pair("pt-br", ":1"),
		Pair("it-it", ":1"),
		Pair("en-us", ":1")
	),
	placement = SymbolPlacement.Suffix,
        isPlural = false) {
}
