package com.ixlebex.android.interfaces

/**
 * The picked location; null clears the selection.
 */
interface LocationPickerCallbacks {
    fun onLocationPicked(picked: String?)
}
