/*
 * A unit paired with its symbol, or a Custom or Undefined marker.
 */
package com.evrinex.hfdm

sealed class RevitUnit {
    data class RevitUnitAndSymbol(val unit: UnitDefinition, val symbol: SymbolDefinition) : RevitUnit()
    object Custom : RevitUnit()
    object Undefined : RevitUnit()
}
