/*
 * Declares a singleton symbol for the square-centimeters-per-meter unit, handing its identifiers
 * and per-locale display text to the SymbolDefinition constructor.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only ru-ru departs from the default, spelling both parts of the unit in Cyrillic; if a locale
 * key were repeated in mapOf, the last value would be kept.
 */
object CmSup2PerM : SymbolDefinition(fullyQualifiedName = "autodesk.unit.symbol:cmSup2PerM-1.0.0",
	unitName = "autodesk.unit.unit:squareCentimetersPerMeter-1.0.0",
	default = "cm²/m",
	localizedValues = mapOf(
		Pair("fr-fr", "cm²/m"),
		Pair("de-de", "cm²/m"),
		Pair("pl-pl", "cm²/m"),
		Pair("es-es", "cm²/m"),
		Pair("ru-ru", "см²/м"),
		Pair("en-gb", "cm²/m"),
		Pair("ja-jp", "cm²/m"),
		Pair("zh-cn", "cm²/m"),
		Pair("cs-cz", "cm²/m"),
		Pair("zh-tw", "cm²/m"),
		Pair("ko-kr", "cm²/m"),
		Pair("pt-br", "cm²/m"),
		Pair("it-it", "cm²/m"),
		Pair("en-us", "cm²/m")
	),
	placement = SymbolPlacement.Suffix,
        isPlural = true) {
}
