/*
 * Immutable PlaceMe state for one sheet, whose availability is derived again on each read.
 */
package com.ixlebex.android.components.placeMe

data class State(
    val id: SheetId? = null,
    val dimensionData: DimensionData = DimensionData(),
    val active: Boolean = false,
    val placeLocation: PlaceLocation? = null,
    val preparationState: PlaceMePreparationState = PlaceMePreparationState.NOT_PREPARED,
    val placePending: Boolean = false,
    val extension2D: String? = null,
    val extension3D: String? = null
) {
    /**
     * Branches are checked in order: without an id it is NOT_AVAILABLE, and missing size, position
     * or viewports means LOADING before emptiness can be judged.
     */
    val availability: PlaceMeAvailability get() =
        when {
            id == null -> PlaceMeAvailability.NOT_AVAILABLE

            dimensionData.sheetSizeInInches == null ||
                    dimensionData.sheetScreenPosition == null ||
                    dimensionData.viewports == null ->
                PlaceMeAvailability.LOADING

            // The !! cannot fail here, because the branch above already caught a null viewports
            // list.
            dimensionData.viewports!!.isEmpty() -> PlaceMeAvailability.NOT_AVAILABLE

            else -> PlaceMeAvailability.READY
        }
}
