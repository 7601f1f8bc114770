/*
 * Returns the menu item's action view and throws NullPointerException when none is set.
 */
package com.ixlebex.android.extensions

import android.view.MenuItem
import android.view.View

fun MenuItem.requireActionView(): View = actionView!!
