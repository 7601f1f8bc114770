package com.ixlebex.android.interfaces

/**
 * The picked location arrives as a non-null String.
 */
interface LocationPickerCallbacks {
    fun onLocationPicked(picked: String)
}
