/*
 * Maps a daily weather model for display, copying the provider and precipitation fields and
 * unwrapping the fetch timestamp to an Instant, which stays null when no timestamp is present.
 */
@file:JvmName("DailyWeatherDisplayModelKt")

package com.ixlebex.android.forms.domain.models.weather

import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherDailyModel

fun FormWeatherDailyModel.toDisplayModel() = DailyWeatherDisplayModel(
    provider = provider,
    precipitationType = precipitationType,
    precipitationAccumulationInches = accumulationInches,
    updatedAt = fetchedAt?.instant
)
