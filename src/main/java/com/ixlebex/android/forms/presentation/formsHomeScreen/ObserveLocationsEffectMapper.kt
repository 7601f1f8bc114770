/*
 * Answers the ObserveLocations effect by streaming all locations from the processor's locations
 * repository. Each emitted list is mapped into an UpdateLocations action through
 * LocationsToUpdateAction, and the effect itself is not read.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.pgfoundation.observableList
import io.reactivex.ObservableSource

internal class ObserveLocationsEffectMapper(
    private val processor: FormsHomeScreenProcessor
) :
    (FormsHomeScreenViewModel.Effect.ObserveLocations) -> ObservableSource<out FormsHomeScreenViewModel.Action> {
    override fun invoke(effect: FormsHomeScreenViewModel.Effect.ObserveLocations): ObservableSource<out FormsHomeScreenViewModel.Action> {
        return processor
            .locationsRepository
            .allLocations()
            .observableList()
            .map(LocationsToUpdateAction)

    }
}
