/*
 * Single-method callback that asks its implementer to reload the sheet navigation.
 */
package com.ixlebex.android.sheets.search

interface ReloadSheetNavigation {
    fun reloadSheetNavigation()
}
