/*
 * Carries a day's weather for display: its provider, plus precipitation type, accumulation in
 * inches and update time, each of which may be null.
 */
package com.ixlebex.android.forms.domain.models.weather

import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherPrecipitationType
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherProvider
import java.time.Instant

data class DailyWeatherDisplayModel(
    val provider: FormWeatherProvider,
    val precipitationType: FormWeatherPrecipitationType?,
    val precipitationAccumulationInches: Double?,
    val updatedAt: Instant?
)
