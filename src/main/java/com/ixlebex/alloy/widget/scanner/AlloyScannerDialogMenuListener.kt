package com.ixlebex.alloy.widget.scanner

import android.view.MenuItem

/**
 * Listener for interface for handling menu item selections
 *
 * This interface define a callback method to handle menu item events
 */
public interface AlloyScannerDialogMenuListener {
    /**
     * Called when a menu item is selected
     *
     * @param menuItem the [MenuItem] representing the selected item
     */
    public fun onMenuItemSelected(menuItem: MenuItem)
}
