/*
 * Declares a second singleton symbol for the decibels unit, with "(SPL)" appended to its text.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Spacing varies by locale: fr-fr and de-de put a space before "(SPL)", ru-ru uses "дБ (УЗД)", and
 * the remaining locales match the unspaced default.
 */
object DBPsSPL : SymbolDefinition(fullyQualifiedName = "autodesk.unit.symbol:dBPsSPL-1.0.0",
	unitName = "autodesk.unit.unit:decibels-1.0.0",
	default = "dB(SPL)",
	localizedValues = mapOf(
		Pair("fr-fr", "dB (SPL)"),
		Pair("de-de", "dB (SPL)"),
		Pair("pl-pl", "dB(SPL)"),
		Pair("es-es", "dB(SPL)"),
		Pair("ru-ru", "дБ (УЗД)"),
		Pair("en-gb", "dB(SPL)"),
		Pair("ja-jp", "dB(SPL)"),
		Pair("zh-cn", "dB(SPL)"),
		Pair("cs-cz", "dB(SPL)"),
		Pair("zh-tw", "dB(SPL)"),
		Pair("ko-kr", "dB(SPL)"),
		Pair("pt-br", "dB(SPL)"),
		Pair("it-it", "dB(SPL)"),
		Pair("en-us", "dB(SPL)")
	),
	placement = SymbolPlacement.Suffix,
        isPlural = false) {
}
