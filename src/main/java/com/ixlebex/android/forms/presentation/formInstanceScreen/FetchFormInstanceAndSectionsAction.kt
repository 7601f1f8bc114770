/*
 * Syncs a form instance and its sections inside an Rx-wrapped coroutine and emits one SyncDone
 * action; if sections changed, it also decides whether weather must be fetched, and any error
 * collapses to an unchanged SyncDone.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import io.reactivex.ObservableSource

import kotlinx.coroutines.rx2.rxSingle

@Suppress("UNUSED_PARAMETER", "ClassNaming")
internal class FetchFormInstanceAndSectionsAction(
    private val processor: FormInstanceScreenProcessor
) : (
        FormInstanceScreenViewModel.Effect.FetchFormInstanceAndSections
    ) -> ObservableSource<out FormInstanceScreenViewModel.Action> {

    override fun invoke(
        effect: FormInstanceScreenViewModel.Effect.FetchFormInstanceAndSections
    ): ObservableSource<out FormInstanceScreenViewModel.Action> {


        return rxSingle {
            // Offline, the repository is skipped and sections count as unchanged.
            val sectionsChanged = if (!processor.networkState.isConnected()) {
                false
            } else processor.formInstanceRepository.tryFetchAndUpdateFormInstanceAndSections(
                effect.formInstanceUid,
              effect.lastFetchedAt,
              effect.hasSections,
                processor.pushQueue
            )
            var forceFetchWeather = effect.forceFetchWeather
            if (sectionsChanged && effect.hasWeather) {
                val dailyWeatherId = processor.formInstanceRepository
                    .getFormInstanceByFormInstanceUid(effect.formInstanceUid)
                    .single()
                    .dailyWeatherId
                // Example: current id 5 and stored id 7 with no local weather row forces a fetch;
                // a stored 5 or null keeps the effect's flag.
                if (dailyWeatherId != effect.currentDailyWeatherId && dailyWeatherId != null) {
                    // A new daily weather that isn't stored locally yet has to be fetched
                    if (processor.formWeatherRepository.getByUid(dailyWeatherId).component1().maybe() == null) {
                        forceFetchWeather = true
                    }
                }
            }



            // Connectivity is read again, so it reflects the state after the sync.
            FormInstanceScreenViewModel.Action.SyncDone(
                sectionsChanged,
                forceFetchWeather,
                processor.networkState.isConnected()
            )
        }.toObservable().onErrorReturn {
            // Re-enables the push queue that was handed to the repository before reporting the
            // failure.
            processor.pushQueue.enable()
            FormInstanceScreenViewModel.Action.SyncDone(false, false, processor.networkState.isConnected())
        }
    }
}
