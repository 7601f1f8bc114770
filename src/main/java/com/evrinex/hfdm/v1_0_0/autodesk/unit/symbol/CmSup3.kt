/*
 * Declares a singleton symbol for the cubic-centimeters unit, passing its identifiers, suffix
 * placement and per-locale text to SymbolDefinition.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The ru-ru entry "см³" is the only one of the 14 locales that differs from the default "cm³";
 * isPlural is true, as for the other area and volume symbols.
 */
object CmSup3 : SymbolDefinition(fullyQualifiedName = "autodesk.unit.symbol:cmSup3-1.0.0",
	unitName = "autodesk.unit.unit:cubicCentimeters-1.0.0",
	default = "cm³",
	localizedValues = mapOf(
		Pair("fr-fr", "cm³"),
		Pair("de-de", "cm³"),
		Pair("pl-pl", "cm³"),
		Pair("es-es", "cm³"),
		Pair("ru-ru", "см³"),
		Pair("en-gb", "cm³"),
		Pair("ja-jp", "cm³"),
		Pair("zh-cn", "cm³"),
		Pair("cs-cz", "cm³"),
		Pair("zh-tw", "cm³"),
		Pair("ko-kr", "cm³"),
		Pair("pt-br", "cm³"),
		Pair("it-it", "cm³"),
		Pair("en-us", "cm³")
	),
	placement = SymbolPlacement.Suffix,
        isPlural = true) {
}
