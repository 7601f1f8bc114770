/*
 * Holds the menu item that starts image markup.
 */
package com.ixlebex.android.photos

import android.view.MenuItem

class ImageMarkupView(
    val markupMenuItem: MenuItem
)
