/*
 * Builds the stream of daily and hourly weather for an ObserveFormWeather effect, as pairs of an
 * Optional daily model and an hourly list.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Effect.ObserveFormWeather
import com.ixlebex.pgfoundation.domain.sqldelight.flowList
import com.ixlebex.pgfoundation.domain.sqldelight.flowOptional
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherDailyModel
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherHourlyModel
import com.ixlebex.pgfoundation.utility.Optional

import io.reactivex.Observable
import io.reactivex.ObservableSource

import kotlinx.coroutines.rx2.asObservable

internal class FormWeatherEffectObservable(private val processor: FormInstanceScreenProcessor) : (ObserveFormWeather) -> ObservableSource<out Pair<Optional<FormWeatherDailyModel>, List<FormWeatherHourlyModel>>> {

    /**
     * With no dailyWeatherId, one pair of None and an empty list is emitted, and then the stream
     * completes.
     */
    override fun invoke(effect: ObserveFormWeather): ObservableSource<out Pair<Optional<FormWeatherDailyModel>, List<FormWeatherHourlyModel>>> =
        effect.dailyWeatherId?.let { id ->
            val (dailyWeatherQuery, hourlyWeatherQuery) = processor.formWeatherRepository.getByUid(id.toLong())
            // The repository returns two queries whose database flows are combined here. Nothing
            // emits until each flow has emitted once, and after that any change to either one
            // emits the latest pair again.
            Observable.combineLatest(
                dailyWeatherQuery.flowOptional().asObservable(),
                hourlyWeatherQuery.flowList().asObservable(),
                DailyAndHourlyWeatherZipper
            )
        } ?: Observable.just(Pair(Optional.None, listOf()))
}
