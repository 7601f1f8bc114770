/*
 * Gives get and set access to the fragment's sheet compare menu item, which may be null.
 */
package com.ixlebex.android.sheets

import android.view.MenuItem

private class SheetCompareMenuItemProperty(private val fragment: AcsSheetFragment) {
    fun get(): MenuItem? = fragment.sheetCompareMenuItem
    fun set(value: MenuItem?) {
        fragment.sheetCompareMenuItem = value
    }
}
