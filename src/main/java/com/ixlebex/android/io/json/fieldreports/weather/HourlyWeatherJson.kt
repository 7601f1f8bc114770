/*
 * Maps one hourly weather entry, found in a daily weather object's hourly list, onto typed
 * properties through the JSON keys in the companion object.
 */
package com.ixlebex.android.io.json.fieldreports.weather

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.LocalTime

/**
 * Unknown keys are ignored. id, weatherId, hour, the three timestamps and windBearingSpeedMph are
 * non-null and have no default. The timestamps are plain Long values here, unlike the Instant that
 * DailyWeatherJson uses for fetchedAt.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class HourlyWeatherJson(
        @JsonProperty(ID) val id: Int,
        @JsonProperty(WEATHER_ID) val weatherId: Int,
        @JsonProperty(WIND_SPEED_MPH) val windSpeedMph: Float?,
        @JsonProperty(TEMPERATURE_F) val temperatureFarenheit: Float?,
        @JsonProperty(HOUR) val hour: LocalTime,
        @JsonProperty(CREATED_AT) val createdAt: Long,
        @JsonProperty(UPDATED_AT) val updatedAt: Long,
        @JsonProperty(FETCHED_AT) val fetchedAt: Long,
        @JsonProperty(SUMMARY_KEY) val summaryKey: String?,
        @JsonProperty(WIND_BEARING_KEY) val windBearingKey: String?,
        @JsonProperty(WIND_BEARING_SPEED_MPH) val windBearingSpeedMph: Int,
        @JsonProperty(HUMIDITY) val humidity: Float?
) {
    /**
     * Some property names carry units that the keys lack: "wind_speed", "temp" and "wind_bearing"
     * feed windSpeedMph, temperatureFarenheit and windBearingSpeedMph, and the last of these is an
     * Int.
     */
    companion object {
        const val ID = "id"
        const val WEATHER_ID = "weather_id"
        const val WIND_SPEED_MPH = "wind_speed"
        const val TEMPERATURE_F = "temp"
        const val HOUR = "hour"
        const val CREATED_AT = "created_at"
        const val UPDATED_AT = "updated_at"
        const val FETCHED_AT = "fetched_at"
        const val SUMMARY_KEY = "summary_key"
        const val WIND_BEARING_KEY = "wind_bearing_key"
        const val WIND_BEARING_SPEED_MPH = "wind_bearing"
        const val HUMIDITY = "humidity"
    }
}
