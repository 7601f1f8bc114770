/*
 * Converts a FormWeatherJson into one daily weather row and its list of hourly rows. Wire enums
 * become database enums. toDaily and toHourly are separate calls. The hourly rows are linked to
 * their day only through the dailyId the caller passes to toHourly.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormWeatherDaily
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormWeatherHourly
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormWeatherJson
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherSummaryKey
import com.ixlebex.pgfoundation.utility.toDbEnum

/**
 * Extension to convert json representation to database friendly version.
 *
 * e.g. DbEnum instead of WireEnum.
 */
fun FormWeatherJson.toDaily(): FormWeatherDaily {
    // Optional enums stay null when missing. However, a missing fetchedAt is replaced by the
    // current time at conversion, so converting the same JSON twice can give different values.
    return FormWeatherDaily(
        id = id,
        summaryKey = summaryKey?.toDbEnum(),
        precipitationType = precipitationType?.toDbEnum(),
        provider = provider?.toDbEnum(),
        fetchedAt = fetchedAt ?: AbsoluteDateTime.now(),
        accumulationInches = accumulationInches
    )
}

/**
 * Every hourly row gets the dailyId passed in rather than any id from this JSON. A null hourly
 * list gives an empty list.
 */
fun FormWeatherJson.toHourly(dailyId: Long): List<FormWeatherHourly> {
    return hourlyWeather?.map { hourlyWeatherJson ->
        FormWeatherHourly(
            id = hourlyWeatherJson.id,
            dailyId = dailyId,
            hour = hourlyWeatherJson.hour,
            summaryKey = hourlyWeatherJson.summaryKey?.toDbEnum()
                ?: DbEnum.Value(FormWeatherSummaryKey.CONDITIONS_NOT_KNOWN),
            temperatureFarenheit = hourlyWeatherJson.temperatureFarenheit,
            windSpeedMph = hourlyWeatherJson.windSpeedMph,
            windBearing = hourlyWeatherJson.windBearing,
            windBearingKey = hourlyWeatherJson.windBearingKey?.toDbEnum(),
            humidity = hourlyWeatherJson.humidity
        )
    } ?: emptyList()
}
