/*
 * Performs the field report instance update as a raw PUT, then hands the resulting response to the
 * weather repository before returning it unchanged; no status check comes between the two.
 */
package com.ixlebex.android.push.tasks

import com.ixlebex.android.fieldreports.weather.FieldReportsWeatherRepository
import com.ixlebex.android.push.PushItem
import okhttp3.OkHttpClient

class FieldReportUpdateInstance(
    private val weatherRepository: FieldReportsWeatherRepository,
    client: OkHttpClient,
    item: PushItem
) : RawPut(client, item) {

    override fun makeRequest(): PushResponse {
        val pushResponse = super.makeRequest()
        weatherRepository.processBackendResponse(pushResponse)
        return pushResponse
    }

}
