/*
 * Preparation stages: not prepared, preparing, then either prepared or failed.
 */
package com.ixlebex.android.components.placeMe

enum class PlaceMePreparationState {
    NOT_PREPARED, PREPARING, PREPARED, FAILED
}
