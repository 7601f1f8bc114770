/*
 * Handles the SubscribeToDailyWeatherRequests effect by exposing the weather repository's
 * daily-weather request shared flow as an RxJava Observable.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.fieldreports.weather.FieldReportsWeatherRepository
import io.reactivex.ObservableSource
import kotlinx.coroutines.rx2.asObservable

class SubscribeToDailyWeatherRequestsObservable(
    private val processor: FormInstanceProcessor
) : (FormInstanceMobius.Effect.SubscribeToDailyWeatherRequests) -> ObservableSource<out FieldReportsWeatherRepository.DailyWeatherRequestData> {

    override fun invoke(
        effect: FormInstanceMobius.Effect.SubscribeToDailyWeatherRequests
    ): ObservableSource<out FieldReportsWeatherRepository.DailyWeatherRequestData> {
        // A SharedFlow never completes, so this Observable keeps emitting until it is disposed;
        // the effect argument is not used.
        return processor.weatherRepository
            .dailyWeatherRequestSharedFlow
            .asObservable()
    }
}
