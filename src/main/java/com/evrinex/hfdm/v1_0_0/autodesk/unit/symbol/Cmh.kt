/*
 * Declares a singleton symbol for the cubic-meters-per-hour unit, passing its identifiers and
 * per-locale text to SymbolDefinition.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Every locale but ru-ru keeps the abbreviation "CMH"; ru-ru spells the unit out as "куб. м/ч", so
 * its value contains spaces and a period.
 */
object Cmh : SymbolDefinition(fullyQualifiedName = "autodesk.unit.symbol:cmh-1.0.0",
	unitName = "autodesk.unit.unit:cubicMetersPerHour-1.0.0",
	default = "CMH",
	localizedValues = mapOf(
		Pair("fr-fr", "CMH"),
		Pair("de-de", "CMH"),
		Pair("pl-pl", "CMH"),
		Pair("es-es", "CMH"),
		Pair("ru-ru", "куб. м/ч"),
		Pair("en-gb", "CMH"),
		Pair("ja-jp", "CMH"),
		Pair("zh-cn", "CMH"),
		Pair("cs-cz", "CMH"),
		Pair("zh-tw", "CMH"),
		Pair("ko-kr", "CMH"),
		Pair("pt-br", "CMH"),
		Pair("it-it", "CMH"),
		Pair("en-us", "CMH")
	),
	placement = SymbolPlacement.Suffix,
        isPlural = true) {
}
