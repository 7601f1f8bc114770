/*
 * Holds a shared separator for the detail screen: a comma followed by a space.
 */
package com.ixlebex.android.sheets.detail.compose

internal object SheetDetailConstant {
    const val DELIMITER = ", "
}
