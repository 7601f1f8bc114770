/*
 * Declares a third singleton symbol for the decibels unit, joining "SPL" to "dB" with no
 * parentheses or spaces.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Unlike DBPsSPL, every locale except ru-ru ("дБУЗД") uses the default unchanged, so fr-fr and
 * de-de get no added space here.
 */
object DBSPL : SymbolDefinition(fullyQualifiedName = "autodesk.unit.symbol:dBSPL-1.0.0",
	unitName = "autodesk.unit.unit:decibels-1.0.0",
	default = "dBSPL",
	localizedValues = mapOf(
		Pair("fr-fr", "dBSPL"),
		Pair("de-de", "dBSPL"),
		Pair("pl-pl", "dBSPL"),
		Pair("es-es", "dBSPL"),
		Pair("ru-ru", "дБУЗД"),
		Pair("en-gb", "dBSPL"),
		Pair("ja-jp", "dBSPL"),
		Pair("zh-cn", "dBSPL"),
		Pair("cs-cz", "dBSPL"),
		Pair("zh-tw", "dBSPL"),
		Pair("ko-kr", "dBSPL"),
		Pair("pt-br", "dBSPL"),
		Pair("it-it", "dBSPL"),
		Pair("en-us", "dBSPL")
	),
	placement = SymbolPlacement.Suffix,
        isPlural = false) {
}
