/*
 * Declares a singleton symbol for centimeters to the fourth power, passing its identifiers and
 * per-locale text to SymbolDefinition.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The superscript four is a single Unicode character, so the default is a three-character string;
 * only ru-ru switches the letters to Cyrillic.
 */
object CmSup4 : SymbolDefinition(fullyQualifiedName = "autodesk.unit.symbol:cmSup4-1.0.0",
	unitName = "autodesk.unit.unit:centimetersToTheFourthPower-1.0.0",
	default = "cm⁴",
	localizedValues = mapOf(
		Pair("fr-fr", "cm⁴"),
		Pair("de-de", "cm⁴"),
		Pair("pl-pl", "cm⁴"),
		Pair("es-es", "cm⁴"),
		Pair("ru-ru", "см⁴"),
		Pair("en-gb", "cm⁴"),
		Pair("ja-jp", "cm⁴"),
		Pair("zh-cn", "cm⁴"),
		Pair("cs-cz", "cm⁴"),
		Pair("zh-tw", "cm⁴"),
		Pair("ko-kr", "cm⁴"),
		Pair("pt-br", "cm⁴"),
		Pair("it-it", "cm⁴"),
		Pair("en-us", "cm⁴")
	),
	placement = SymbolPlacement.Suffix,
        isPlural = true) {
}
