package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherPrecipitationType
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherProvider
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherSummaryKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required; every other field defaults to null, so a payload that omits a key still
 * decodes. Summary key and precipitation type use their own serializers, while provider uses the
 * default one.
 */
@Serializable
data class FormWeatherJson(
    @SerialName(ID_SERIAL_NAME) val id: Long,
    @SerialName(PROVIDER_SERIAL_NAME) val provider: WireEnum<FormWeatherProvider>? = null,
    @SerialName(SUMMARY_KEY_SERIAL_NAME) @Serializable(with = FormWeatherSummaryKeySerializer::class) val summaryKey: WireEnum<FormWeatherSummaryKey>? = null,
    @SerialName(FETCHED_AT_SERIAL_NAME) @Serializable(with = ISO8601DateTimeSerializer::class) val fetchedAt: AbsoluteDateTime? = null,
    @SerialName(PRECIPITATION_TYPE_SERIAL_NAME) @Serializable(with = FormWeatherPrecipitationTypeSerializer::class) val precipitationType: WireEnum<FormWeatherPrecipitationType>? = null,
    @SerialName(ACCUMULATION_SERIAL_NAME) val accumulationInches: Double? = null,
    @SerialName(HOURLY_WEATHER_SERIAL_NAME) val hourlyWeather: List<FormWeatherHourlyJson>? = null,
) {

    /**
     * Editing any of these values changes the JSON key read and written.
     */
    companion object {
        internal const val ID_SERIAL_NAME = "id"
        internal const val PROVIDER_SERIAL_NAME = "provider"
        internal const val SUMMARY_KEY_SERIAL_NAME = "summaryKey"
        internal const val FETCHED_AT_SERIAL_NAME = "fetchedAt"
        internal const val PRECIPITATION_TYPE_SERIAL_NAME = "precipitationType"
        /**
         * The JSON key differs from the property name accumulationInches, so renaming the property
         * does not change the wire format.
         */
        internal const val ACCUMULATION_SERIAL_NAME = "precipitationAccumulation"
        internal const val HOURLY_WEATHER_SERIAL_NAME = "hourlyWeather"
    }
}
