/*
 * Jackson model of one weather sync reply: the current daily data, the token for the next sync,
 * and whether more data remains.
 */
package com.ixlebex.android.io.json.fieldreports.weather

import com.fasterxml.jackson.annotation.JsonProperty

data class WeatherSyncJson(
        @JsonProperty("current") val current: WeatherDataJson = WeatherDataJson(),
        @JsonProperty("next_sync_token") val nextSyncToken: String = "",
        @JsonProperty("more_data") val moreData: Boolean = false)
