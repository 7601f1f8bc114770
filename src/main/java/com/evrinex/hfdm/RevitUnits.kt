package com.evrinex.hfdm

import com.evrinex.hfdm.symbols.FeetFractionalInches
import com.evrinex.hfdm.symbols.FractionalInches

/**
 * Combines a given UnitDefinition with a symbol to make it a RevitUnit.
 */
operator fun UnitDefinition.plus(symbol: SymbolDefinition) =
    RevitUnit.RevitUnitAndSymbol(this, symbol)

/**
 * Keyed by symbol type id: each symbol of AutodeskUnit, and the two fractional-inch formats, paired
 * with the unit its unitTypeId names.
 */
object RevitUnits {
    val units: Map<String, RevitUnit> =
        (AutodeskUnit.symbols.values + FeetFractionalInches + FractionalInches)
            .associate { it.typeId to AutodeskUnit.units.getValue(it.unitTypeId) + it }
}
