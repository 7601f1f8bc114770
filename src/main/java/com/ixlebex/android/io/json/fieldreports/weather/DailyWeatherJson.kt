/*
 * Maps one day of weather onto a Kotlin data class that Jackson reads from and writes to JSON,
 * using the key strings held in the companion object. Each day carries its hourly breakdown as a
 * list of HourlyWeatherJson, so parsing a day also fills in all of its hours.
 */
package com.ixlebex.android.io.json.fieldreports.weather

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.Instant

/**
 * Keys not declared below are skipped on read instead of failing the parse. Every parameter
 * defaults to null, except hourlyWeathers, which defaults to an empty list so callers can iterate
 * it without a null check.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DailyWeatherJson(
        @JsonProperty(ID) val weatherId: Int? = null,
        @JsonProperty(FETCHED_AT) val fetchedAt: Instant? = null,
        @JsonProperty(HUMIDITY) val humidity: Float? = null,
        @JsonProperty(PRECIP_TYPE) val precipType: String? = null,
        @JsonProperty(PRECIP_INTENSITY_KEY) val precipIntensityKey: String? = null,
        @JsonProperty(PRECIP_PROBABILITY) val precipProbability: Float? = null,
        @JsonProperty(PRECIP_ACCUMULATION) val precipAccumulation: Float? = null,
        @JsonProperty(SUMMARY_KEY) val summaryKey: String? = null,
        @JsonProperty(TEMP_MIN) val tempMin: Float? = null,
        @JsonProperty(TEMP_MAX) val tempMax: Float? = null,
        @JsonProperty(WIND_SPEED) val windSpeed: Float? = null,
        @JsonProperty(WIND_BEARING_KEY) val windBearingKey: String? = null,
        @JsonProperty(HOURLY_WEATHER) val hourlyWeathers: List<HourlyWeatherJson> = emptyList(),
        @JsonProperty(PROVIDER) val provider: String? = null
) {
    /**
     * The keys are const because they are used as annotation arguments. The day's identifier is
     * read from the "id" key, and precipAccumulation comes from "accumulation", not from a key
     * that matches its name.
     */
    companion object {
        const val ID = "id"
        const val WEATHER_ID = "weather_id"
        const val FETCHED_AT = "fetched_at"
        const val HUMIDITY = "humidity"
        const val PRECIP_TYPE = "precip_type"
        const val PRECIP_INTENSITY_KEY = "precip_intensity_key"
        const val PRECIP_PROBABILITY = "precip_probability"
        const val PRECIP_ACCUMULATION = "accumulation"
        const val SUMMARY_KEY = "summary_key"
        const val TEMP_MIN = "temp_min"
        const val TEMP_MAX = "temp_max"
        const val WIND_SPEED = "wind_speed"
        const val WIND_BEARING_KEY = "wind_bearing_key"
        const val HOURLY_WEATHER = "hourly_weather"
        const val PROVIDER = "provider"
    }
}
