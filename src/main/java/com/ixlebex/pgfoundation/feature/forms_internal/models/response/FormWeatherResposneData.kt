/*
 * Pairs one daily weather entry with exactly three hourly entries and converts both into a
 * FormWeatherResponseDataModel, passing the hourly entries as three separate arguments.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.response

import com.ixlebex.pgfoundation.feature.forms.projectdev.FormWeatherDaily
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormWeatherHourly
import com.ixlebex.pgfoundation.feature.forms_internal.models.extensions.toFormWeatherDailyModel
import com.ixlebex.pgfoundation.feature.forms_internal.models.extensions.toFormWeatherHourlyModel
import com.ixlebex.pgfoundation.forms.models.formInstance.FormWeatherResponseDataModel

internal data class FormWeatherResposneData(
    val daily: FormWeatherDaily,
    val hourly: List<FormWeatherHourly>
) {
    init {
        // Any count other than three throws IllegalArgumentException at construction, so the fixed
        // indices below cannot go out of bounds.
        require(hourly.size == 3) { "Hourly weather must have 3 elements (AM, Noon, PM)" }
    }

    fun toFormWeatherResponseDataModel() = FormWeatherResponseDataModel(
        daily.toFormWeatherDailyModel(),
        hourly[0].toFormWeatherHourlyModel(),
        hourly[1].toFormWeatherHourlyModel(),
        hourly[2].toFormWeatherHourlyModel()
    )
}
