/*
 * Enumerates the two selection modes, MULTI and SINGLE.
 */
package com.ixlebex.android.sheets.acssheetsfilter

enum class SelectOperationType {
    MULTI, SINGLE
}
