/*
 * Declares a singleton symbol for the decibels unit, passing its identifiers and per-locale text
 * to SymbolDefinition.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * DBPsSPL and DBSPL name the same decibels unit, so three symbols here share one unitName; this
 * one shows "дБ" for ru-ru.
 */
object DB : SymbolDefinition(fullyQualifiedName = "autodesk.unit.symbol:dB-1.0.0",
	unitName = "autodesk.unit.unit:decibels-1.0.0",
	default = "dB",
	localizedValues = mapOf(
		Pair("fr-fr", "dB"),
		Pair("de-de", "dB"),
		Pair("pl-pl", "dB"),
		Pair("es-es", "dB"),
		Pair("ru-ru", "дБ"),
		Pair("en-gb", "dB"),
		Pair("ja-jp", "dB"),
		Pair("zh-cn", "dB"),
		Pair("cs-cz", "dB"),
		Pair("zh-tw", "dB"),
		Pair("ko-kr", "dB"),
		Pair("pt-br", "dB"),
		Pair("it-it", "dB"),
		Pair("en-us", "dB")
	),
	placement = SymbolPlacement.Suffix,
        isPlural = false) {
}
