/*
 * Handles one ObserveViewModel effect by asking the repository for view models for the processor's
 * project uid and the effect's search query and filters. Each emitted view model becomes an
 * UpdateViewModel action tagged with those same inputs.
 */
package com.ixlebex.android.fieldreports.home.browser

import com.ixlebex.android.fieldreports.FormRepository

import io.reactivex.ObservableSource

internal class ObserveViewModelSwitchMapper(
        private val formRepository: FormRepository,
        private val processor: FormsBrowserMobius.FormsBrowserProcessor
) : (FormsBrowserMobius.Effect.ObserveViewModel) -> ObservableSource<out FormsBrowserMobius.Action> {
    override fun invoke(it: FormsBrowserMobius.Effect.ObserveViewModel): ObservableSource<out FormsBrowserMobius.Action> {
        return formRepository.getFormsBrowserViewModel(
                processor.projectUid,
                it.searchQuery,
                it.formFilters
        ).map(
                ObserveViewModelUpdateMapper(
                        it.searchQuery,
                        it.formFilters
                )
        ).toObservable()
    }
}
