package com.evrinex.hfdm

/**
 * Combines a given UnitDefinition with a symbol to make it a RevitUnit.
 */
operator fun UnitDefinition.plus(symbol: SymbolDefinition) =
    RevitUnit.RevitUnitAndSymbol(this, symbol)
