/*
 * Declares a singleton symbol for the square-centimeters unit, handing its identifiers and
 * per-locale display text to the SymbolDefinition constructor.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * All 14 locale entries match the default except ru-ru, which uses the Cyrillic "см²"; suffix
 * placement and isPlural true are passed straight to the base constructor.
 */
object CmSup2 : SymbolDefinition(fullyQualifiedName = "autodesk.unit.symbol:cmSup2-1.0.0",
	unitName = "autodesk.unit.unit:squareCentimeters-1.0.0",
	default = "cm²",
	localizedValues = mapOf(
		Pair("fr-fr", "cm²"),
		Pair("de-de", "cm²"),
		Pair("pl-pl", "cm²"),
		Pair("es-es", "cm²"),
		Pair("ru-ru", "см²"),
		Pair("en-gb", "cm²"),
		Pair("ja-jp", "cm²"),
		Pair("zh-cn", "cm²"),
		Pair("cs-cz", "cm²"),
		Pair("zh-tw", "cm²"),
		Pair("ko-kr", "cm²"),
		Pair("pt-br", "cm²"),
		Pair("it-it", "cm²"),
		Pair("en-us", "cm²")
	),
	placement = SymbolPlacement.Suffix,
        isPlural = true) {
}
