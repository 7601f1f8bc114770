/*
 * Declares a singleton symbol for the cycles-per-second unit, passing its identifiers and
 * per-locale text to SymbolDefinition.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Thirteen locales use the lower-case "cps", while ru-ru gets "ц/с", a Cyrillic form written with
 * a slash.
 */
object Cps : SymbolDefinition(fullyQualifiedName = "autodesk.unit.symbol:cps-1.0.0",
	unitName = "autodesk.unit.unit:cyclesPerSecond-1.0.0",
	default = "cps",
	localizedValues = mapOf(
		Pair("fr-fr", "cps"),
		Pair("de-de", "cps"),
		Pair("pl-pl", "cps"),
		Pair("es-es", "cps"),
		Pair("ru-ru", "ц/с"),
		Pair("en-gb", "cps"),
		Pair("ja-jp", "cps"),
		Pair("zh-cn", "cps"),
		Pair("cs-cz", "cps"),
		Pair("zh-tw", "cps"),
		Pair("ko-kr", "cps"),
		Pair("pt-br", "cps"),
		Pair("it-it", "cps"),
		Pair("en-us", "cps")
	),
	placement = SymbolPlacement.Suffix,
        isPlural = true) {
}
