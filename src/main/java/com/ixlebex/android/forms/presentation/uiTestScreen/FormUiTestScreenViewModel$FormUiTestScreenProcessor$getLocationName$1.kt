/*
 * Turns each GetLocationName effect into a SetLocationName action by looking up the location by
 * its uid.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import com.ixlebex.android.forms.presentation.uiTestScreen.FormUiTestScreenViewModel.Action
import com.ixlebex.android.forms.presentation.uiTestScreen.FormUiTestScreenViewModel.Effect
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import timber.log.Timber

internal class GetLocationNameEffectsTransform(
        private val locationsRepository: GGLocationRepository,
    ) : (Observable<Effect>) -> Observable<Action> {
    override fun invoke(effects: Observable<Effect>): Observable<Action> {
        // Other effect types are dropped here, and doOnError only logs an upstream error with
        // Timber while still letting that error end the stream.
        return effects.ofType<Effect.GetLocationName>()
            .doOnError(Timber.Forest::e)
            .map { effect ->
                val location = locationsRepository.ggForUid(effect.locationUid)
                    .maybe()
                // A missing location gives locationName = null rather than an error.
                Action.SetLocationName(locationName = location?.name)
            }
    }
}
