package com.evrinex.hfdm.symbols

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FootSingleQuote

object FeetFractionalInches : SymbolDefinition(
    typeId = "autodesk.unit.unit:feetFractionalInches-1.0.0",
    parentUnitTypeId = "autodesk.unit.unit:feet-1.0.0",
    ""
) {
    override fun format(value: Double, precision: Int, localeString: String): String {
        // toInt truncates toward zero, so -1.5 gives -1 foot and -6 inches.
        val wholeFeet = value.toInt()
        // 3.25 feet gives 3 feet and 0.25 * 12 = 3.0 inches.
        val remainderInches = (value - wholeFeet) * 12
        // The non-breaking space keeps feet and inches on one line.
        return FootSingleQuote.format(wholeFeet, localeString) + "\u00A0" + FractionalInches.format(
            remainderInches,
            precision,
            localeString
        )
    }
}
