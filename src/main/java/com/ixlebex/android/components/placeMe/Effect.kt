/*
 * Side effects the place-me loop requests: load a sheet's viewports, or track optional 2D and 3D
 * extension strings.
 */
package com.ixlebex.android.components.placeMe

sealed class Effect {
    data class LoadViewports(val id: SheetId) : Effect()
    data class TrackPlaceMe(val extension2D: String?, val extension3D: String?) : Effect()
}
