/*
 * Place-me availability as one of three stages: not available, loading, or ready.
 */
package com.ixlebex.android.components.placeMe

enum class PlaceMeAvailability {
    NOT_AVAILABLE, LOADING, READY
}
