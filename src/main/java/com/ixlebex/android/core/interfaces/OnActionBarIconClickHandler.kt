/*
 * Lets a handler take an action bar icon click; it returns false unless overridden.
 */
package com.ixlebex.android.core.interfaces

interface OnActionBarIconClickHandler {
    fun onClickActionbarIcon(): Boolean = false
}
