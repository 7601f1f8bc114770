/*
 * Declares a singleton symbol for centimeters to the sixth power, passing its identifiers, suffix
 * placement and per-locale text to SymbolDefinition.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Mirrors CmSup4 apart from the exponent: 13 of the 14 locale values equal the default, and ru-ru
 * is the Cyrillic exception.
 */
object CmSup6 : SymbolDefinition(fullyQualifiedName = "autodesk.unit.symbol:cmSup6-1.0.0",
	unitName = "autodesk.unit.unit:centimetersToTheSixthPower-1.0.0",
	default = "cm⁶",
	localizedValues = mapOf(
		Pair("fr-fr", "cm⁶"),
		Pair("de-de", "cm⁶"),
		Pair("pl-pl", "cm⁶"),
		Pair("es-es", "cm⁶"),
		Pair("ru-ru", "см⁶"),
		Pair("en-gb", "cm⁶"),
		Pair("ja-jp", "cm⁶"),
		Pair("zh-cn", "cm⁶"),
		Pair("cs-cz", "cm⁶"),
		Pair("zh-tw", "cm⁶"),
		Pair("ko-kr", "cm⁶"),
		Pair("pt-br", "cm⁶"),
		Pair("it-it", "cm⁶"),
		Pair("en-us", "cm⁶")
	),
	placement = SymbolPlacement.Suffix,
        isPlural = true) {
}
