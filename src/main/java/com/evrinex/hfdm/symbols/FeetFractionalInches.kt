/*
 * Formats a decimal count of feet as whole feet, a non-breaking space and fractional inches, using
 * FootSingleQuote for the feet and FractionalInches for the inches.
 */
package com.evrinex.hfdm.symbols

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FootSingleQuote

object FeetFractionalInches : SymbolDefinition(
    typeId = "autodesk.unit.unit:feetFractionalInches-1.0.0",
    parentUnitTypeId = "autodesk.unit.unit:feet-1.0.0",
    ""
) {
    override fun format(value: Double, precision: Int, localeString: String): String {
        // toInt truncates toward zero, so -2.5 feet gives -2 whole feet and -6 inches, keeping
        // both parts the same sign.
        var wholeFeet = value.toInt()
        var remainderInches = (value - wholeFeet) * 12
        // Inches that show as a whole foot at this precision carry into the feet.
        val fullFoot = if (remainderInches < 0) -12.0 else 12.0
        if (FractionalInches.format(remainderInches, precision, localeString) ==
            FractionalInches.format(fullFoot, precision, localeString)
        ) {
            wholeFeet += if (remainderInches < 0) -1 else 1
            remainderInches = 0.0
        }
        return FootSingleQuote.format(wholeFeet, localeString) + "\u00A0" + FractionalInches.format(
            remainderInches,
            precision,
            localeString
        )
    }
}
