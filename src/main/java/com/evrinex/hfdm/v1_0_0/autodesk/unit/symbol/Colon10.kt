/*
 * Declares a singleton symbol for the ratioTo10 unit, using ":10" as the default and as every
 * locale value.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Shares the Colon1 settings of suffix placement and isPlural false, and differs only in its names
 * and in the number after the colon.
 */
object Colon10 : SymbolDefinition(fullyQualifiedName = "autodesk.unit.symbol:colon10-1.0.0",
	unitName = "autodesk.unit.unit:ratioTo10-1.0.0",
	default = ":10",
	localizedValues = mapOf(
		Pair("fr-fr", ":10"),
		Pair("de-de", ":10"),
		Pair("pl-pl", ":10"),
		Pair("es-es", ":10"),
		Pair("ru-ru", ":10"),
		Pair("en-gb", ":10"),
		Pair("ja-jp", ":10"),
		Pair("zh-cn", ":10"),
		Pair("cs-cz", ":10"),
		Pair("zh-tw", ":10"),
		Pair("ko-kr", ":10"),
		Pair("pt-br", ":10"),
		Pair("it-it", ":10"),
		Pair("en-us", ":10")
	),
	placement = SymbolPlacement.Suffix,
        isPlural = false) {
}
