/*
 * Declares a singleton symbol for the cubic-yards unit, passing its identifiers and per-locale
 * text to SymbolDefinition.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only ru-ru replaces the "CY" abbreviation, using the spaced phrase "куб. ярд"; the other locales
 * repeat the default.
 */
object Cy : SymbolDefinition(fullyQualifiedName = "autodesk.unit.symbol:cy-1.0.0",
	unitName = "autodesk.unit.unit:cubicYards-1.0.0",
	default = "CY",
	localizedValues = mapOf(
		Pair("fr-fr", "CY"),
		Pair("de-de", "CY"),
		Pair("pl-pl", "CY"),
		Pair("es-es", "CY"),
		Pair("ru-ru", "куб. ярд"),
		Pair("en-gb", "CY"),
		Pair("ja-jp", "CY"),
		Pair("zh-cn", "CY"),
		Pair("cs-cz", "CY"),
		Pair("zh-tw", "CY"),
		Pair("ko-kr", "CY"),
		Pair("pt-br", "CY"),
		Pair("it-it", "CY"),
		Pair("en-us", "CY")
	),
	placement = SymbolPlacement.Suffix,
        isPlural = true) {
}
