/*
 * Gives combineLatest a combiner by delegating invoke to the Pair constructor reference, so daily
 * weather comes first and the hourly list second.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherDailyModel
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherHourlyModel
import com.ixlebex.pgfoundation.utility.Optional

internal object DailyAndHourlyWeatherZipper : (Optional<FormWeatherDailyModel>, List<FormWeatherHourlyModel>) -> Pair<Optional<FormWeatherDailyModel>, List<FormWeatherHourlyModel>> by ::Pair
