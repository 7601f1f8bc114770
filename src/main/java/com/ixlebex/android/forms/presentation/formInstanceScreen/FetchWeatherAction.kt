/*
 * Refreshes one daily weather record when online and emits its id wrapped in Optional, or
 * Optional.None if anything throws.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.pgfoundation.utility.Optional

import io.reactivex.ObservableSource

import kotlinx.coroutines.rx2.rxSingle

@Suppress("UNUSED_PARAMETER", "ClassNaming")
internal class FetchWeatherAction(
    private val processor: FormInstanceScreenProcessor
) : (FormInstanceScreenViewModel.Effect.FetchWeather) -> ObservableSource<out Optional<Long>> {

    override fun invoke(
        effect: FormInstanceScreenViewModel.Effect.FetchWeather
    ): ObservableSource<out Optional<Long>> {


        return rxSingle {
            if (processor.networkState.isConnected()) {
                processor.formWeatherRepository.tryFetchAndUpdateFormWeather(effect.dailyWeatherId)
            }
            // The id is emitted even offline, when no fetch ran; only a thrown error yields None.
            Optional.of(effect.dailyWeatherId)
        }.toObservable().onErrorReturn { Optional.None }
    }
}
