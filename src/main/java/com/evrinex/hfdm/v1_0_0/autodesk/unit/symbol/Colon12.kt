/*
 * Declares a singleton symbol for the ratioTo12 unit, using ":12" as the default and as every
 * locale value.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Each of the 14 map entries repeats ":12"; adding a locale takes another Pair, and in mapOf a
 * duplicate key would overwrite the earlier entry.
 */
object Colon12 : SymbolDefinition(fullyQualifiedName = "autodesk.unit.symbol:colon12-1.0.0",
	unitName = "autodesk.unit.unit:ratioTo12-1.0.0",
	default = ":12",
	localizedValues = mapOf(
		Pair("fr-fr", ":12"),
		Pair("de-de", ":12"),
		Pair("pl-pl", ":12"),
		Pair("es-es", ":12"),
		Pair("ru-ru", ":12"),
		Pair("en-gb", ":12"),
		Pair("ja-jp", ":12"),
		Pair("zh-cn", ":12"),
		Pair("cs-cz", ":12"),
		Pair("zh-tw", ":12"),
		Pair("ko-kr", ":12"),
		Pair("pt-br", ":12"),
		Pair("it-it", ":12"),
		Pair("en-us", ":12")
	),
	placement = SymbolPlacement.Suffix,
        isPlural = false) {
}
