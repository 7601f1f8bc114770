/*
 * Finds the menu_export item in a menu, returning null when the menu has no such item.
 */
package com.ixlebex.android.fragments

import android.view.Menu
import android.view.MenuItem
import com.ixlebex.android.R

internal object ExportMenuItemFinder : (Menu) -> MenuItem? {
    override fun invoke(it: Menu): MenuItem? = it.findItem(
        R.id.menu_export
    )
}
