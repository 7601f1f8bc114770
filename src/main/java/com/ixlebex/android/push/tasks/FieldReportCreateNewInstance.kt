/*
 * Performs the raw POST that creates a field report instance, hands the response to the weather
 * repository, and returns that same response unchanged.
 */
package com.ixlebex.android.push.tasks

import com.ixlebex.android.fieldreports.weather.FieldReportsWeatherRepository
import com.ixlebex.android.push.PushItem
import okhttp3.OkHttpClient

internal class FieldReportCreateNewInstance(
    private val weatherRepository: FieldReportsWeatherRepository,
    client: OkHttpClient,
    item: PushItem
) : RawPost(client, item) {

    override fun makeRequest(): PushResponse {
        val createNewInstanceResponse = super.makeRequest()

        // The repository gets the response whether or not the request succeeded.
        weatherRepository.processBackendResponse(createNewInstanceResponse)

        return createNewInstanceResponse
    }
}
