/*
 * Kinds of collection, each carried with a fixed integer code.
 */
package com.ixlebex.android.sheets.collection

enum class CollectionType(val type: Int) {
    UNGROUP(0),
    NORMAL(1),
    ALL(2)
}
