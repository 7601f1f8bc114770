package com.ixlebex.android.domain.sheets

/**
 * Represents the possible key used to order sheet list.
 */
enum class SheetOrder(val preferenceKey: String) {
    /**
     * Converting this to pgfoundation yields LEXICOGRAPHIC order.
     */
    ALPHANUMERIC("alphanumeric"),
    AIA_DISCIPLINE("discipline")
}
