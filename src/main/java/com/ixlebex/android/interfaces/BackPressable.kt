/*
 * Lets a component react to the back action through one callback.
 */
package com.ixlebex.android.interfaces

interface BackPressable {
    fun onBackPressed()
}
