/*
 * Formats a value by returning its text unchanged, with no symbol attached.
 */
package com.evrinex.hfdm.symbols

import com.evrinex.hfdm.SymbolDefinition

object NoSymbol : SymbolDefinition(
	typeId = "autodesk.unit.symbol:NoSymbol-1.0.1",
	parentUnitTypeId = "autodesk.unit.Unit-1.0.1",
	""
) {
	override fun format(value: String, localeString: String): String {
		return value
	}
}
