/*
 * Rounds a count of inches to the given precision and writes it as whole inches plus an optional
 * fraction, wrapped by InchDoubleQuote.
 */
package com.evrinex.hfdm.symbols

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.precision
import com.evrinex.hfdm.toFractionalInches
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InchDoubleQuote

object FractionalInches : SymbolDefinition(
    typeId = "autodesk.unit.unit:fractionalInches-1.0.0",
    parentUnitTypeId = "autodesk.unit.unit:inches-1.0.0",
    ""
) {
    override fun format(value: Double, precision: Int, localeString: String): String {
        val roundedValue = value.precision(precision)
        // A negative value shows as its sign before the inches of its size, so -1.3 gives -1 19/64.
        if (roundedValue < 0) return "-" + format(-roundedValue, precision, localeString)
        val wholeInches = roundedValue.toInt()
        // The fraction is rounded again after the subtraction, and any whole part it reports is
        // added to the inch count written below.
        val fractionalInches = (roundedValue - wholeInches).precision(precision).toFractionalInches()
        val fraction = if (fractionalInches.numerator == 0) "" else "\u00A0$fractionalInches"
        return InchDoubleQuote.format("${wholeInches + fractionalInches.whole}$fraction", localeString)
    }
}
