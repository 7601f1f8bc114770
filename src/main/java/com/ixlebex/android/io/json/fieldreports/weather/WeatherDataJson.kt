/*
 * Jackson model for the "data" array of daily weather entries; the Kotlin default is an empty
 * list.
 */
package com.ixlebex.android.io.json.fieldreports.weather

import com.fasterxml.jackson.annotation.JsonProperty

data class WeatherDataJson(
        @JsonProperty("data") val data: List<DailyWeatherJson> = listOf())
