/*
 * Converts a daily-weather request from the weather repository into a GetUpdatedDailyWeather
 * action: it wraps the raw project and instance uid values in ProjectUid and FormInstanceUid and
 * passes the weather id and retry flag through unchanged.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.fieldreports.weather.FieldReportsWeatherRepository
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.ProjectUid

object DailyWeatherRequestToAction : Function1<FieldReportsWeatherRepository.DailyWeatherRequestData, FormInstanceMobius.Action> {

    override fun invoke(
        request: FieldReportsWeatherRepository.DailyWeatherRequestData
    ): FormInstanceMobius.Action {
        return FormInstanceMobius.Action.GetUpdatedDailyWeather(
            ProjectUid(request.projectUid),
            FormInstanceUid(request.instanceUid),
            request.weatherId,
            request.isRetry
        )
    }

}
