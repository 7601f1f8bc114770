/*
 * Declares a singleton symbol for the cubic-meters-per-second unit, passing its identifiers and
 * per-locale text to SymbolDefinition.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Parallel to Cmh with seconds in place of hours: ru-ru gets "куб. м/с", while the other 13
 * locales reuse "CMS".
 */
object Cms : SymbolDefinition(fullyQualifiedName = "autodesk.unit.symbol:cms-1.0.0",
	unitName = "autodesk.unit.unit:cubicMetersPerSecond-1.0.0",
	default = "CMS",
	localizedValues = mapOf(
		Pair("fr-fr", "CMS"),
		Pair("de-de", "CMS"),
		Pair("pl-pl", "CMS"),
		Pair("es-es", "CMS"),
		Pair("ru-ru", "куб. м/с"),
		Pair("en-gb", "CMS"),
		Pair("ja-jp", "CMS"),
		Pair("zh-cn", "CMS"),
		Pair("cs-cz", "CMS"),
		Pair("zh-tw", "CMS"),
		Pair("ko-kr", "CMS"),
		Pair("pt-br", "CMS"),
		Pair("it-it", "CMS"),
		Pair("en-us", "CMS")
	),
	placement = SymbolPlacement.Suffix,
        isPlural = true) {
}
