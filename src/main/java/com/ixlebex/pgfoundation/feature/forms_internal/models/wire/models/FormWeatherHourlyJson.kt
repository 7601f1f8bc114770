/*
 * Maps one hourly weather entry of a form to and from JSON through kotlinx.serialization, with
 * each property bound to a fixed key; the summary key is decoded through its own serializer.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherSummaryKey
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherWindBearingKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required when decoding; every other field defaults to null, so a missing key yields
 * null instead of a decoding error.
 */
@Serializable
data class FormWeatherHourlyJson(
    @SerialName("id")
    val id: Long,

    @SerialName("hour")
    val hour: String? = null,

    @Serializable(with = FormWeatherSummaryKeySerializer::class)
    @SerialName("summaryKey")
    val summaryKey: WireEnum<FormWeatherSummaryKey>? = null,

    @SerialName("temp")
    val temperatureFarenheit: Double? = null,

    @SerialName("windSpeed")
    val windSpeedMph: Double? = null,

    @SerialName("windBearing")
    val windBearing: Double? = null,

    @SerialName("windBearingKey")
    val windBearingKey: WireEnum<FormWeatherWindBearingKey>? = null,

    @SerialName("humidity")
    val humidity: Double? = null
) {
    companion object {
        const val FORM_WEATHER_HOURLY_ID_SERIAL_NAME = "id"
        const val HOUR_SERIAL_NAME = "hour"
        const val SUMMARY_KEY_SERIAL_NAME = "summaryKey"
        const val TEMPERATURE_SERIAL_NAME = "temp"
        const val WIND_SPEED_SERIAL_NAME = "windSpeed"
        const val WIND_BEARING_SERIAL_NAME = "windBearing"
        const val WIND_BEARING_KEY_SERIAL_NAME = "windBearingKey"
        const val HUMIDITY_SERIAL_NAME = "humidity"
    }
}
