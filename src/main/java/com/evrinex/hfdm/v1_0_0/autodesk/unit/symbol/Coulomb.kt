/*
 * Declares a singleton symbol for the coulombs unit, passing its identifiers and per-locale text
 * to SymbolDefinition.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Every locale, including ru-ru, uses the Latin "C"; isPlural is true, as for the other named
 * units here.
 */
object Coulomb : SymbolDefinition(fullyQualifiedName = "autodesk.unit.symbol:coulomb-1.0.0",
	unitName = "autodesk.unit.unit:coulombs-1.0.0",
	default = "C",
	localizedValues = mapOf(
		Pair("fr-fr", "C"),
		Pair("de-de", "C"),
		Pair("pl-pl", "C"),
		Pair("es-es", "C"),
		Pair("ru-ru", "C"),
		Pair("en-gb", "C"),
		Pair("ja-jp", "C"),
		Pair("zh-cn", "C"),
		Pair("cs-cz", "C"),
		Pair("zh-tw", "C"),
		Pair("ko-kr", "C"),
		Pair("pt-br", "C"),
		Pair("it-it", "C"),
		Pair("en-us", "C")
	),
	placement = SymbolPlacement.Suffix,
        isPlural = true) {
}
