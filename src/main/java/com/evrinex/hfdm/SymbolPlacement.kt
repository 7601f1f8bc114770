/*
 * Says whether a symbol is written before or after the value.
 */
package com.evrinex.hfdm

enum class SymbolPlacement {
    Prefix,
    Suffix,
}
