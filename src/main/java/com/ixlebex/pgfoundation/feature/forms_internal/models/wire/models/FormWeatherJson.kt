/*
 * Defines the JSON wire shape of a form's weather record and translates two providers' enum values
 * into the form's own weather enums. kotlinx.serialization encodes and decodes FormWeatherJson,
 * taking its keys from the companion constants and handling the enum-wrapped and date fields with
 * custom serializers. The extension functions are pure one-to-one mappings into
 * FormWeatherSummaryKey and FormWeatherPrecipitationType, the enum types wrapped by the summaryKey
 * and precipitationType fields.
 */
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
 * Only id has no default, so a payload without the "id" key fails to decode, while any other
 * absent key leaves its property null. Summary key, fetch time and precipitation type are read and
 * written by the named serializers rather than the default ones for their types.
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
     * These constants are the only place the key strings are written. Changing one renames the
     * JSON field, so payloads that use the old name decode that field as its null default, or fail
     * outright for id.
     */
    companion object {
        internal const val ID_SERIAL_NAME = "id"
        internal const val PROVIDER_SERIAL_NAME = "provider"
        internal const val SUMMARY_KEY_SERIAL_NAME = "summaryKey"
        internal const val FETCHED_AT_SERIAL_NAME = "fetchedAt"
        internal const val PRECIPITATION_TYPE_SERIAL_NAME = "precipitationType"
        internal const val ACCUMULATION_SERIAL_NAME = "precipitationAccumulation"
        internal const val HOURLY_WEATHER_SERIAL_NAME = "hourlyWeather"
    }
}

/**
 * The when is used as an expression and has no else branch. Adding a WeatherKitWeatherSummaryKey
 * constant therefore stops compilation until it is mapped here, so no value can pass through
 * unmapped.
 */
internal fun WeatherKitWeatherSummaryKey.toFormWeatherSummaryKey() =
    when (this) {
        WeatherKitWeatherSummaryKey.CONDITIONS_NOT_KNOWN -> FormWeatherSummaryKey.CONDITIONS_NOT_KNOWN
        WeatherKitWeatherSummaryKey.CLEAR -> FormWeatherSummaryKey.CLEAR
        WeatherKitWeatherSummaryKey.MOSTLY_CLEAR -> FormWeatherSummaryKey.MOSTLY_CLEAR
        WeatherKitWeatherSummaryKey.FRIGID -> FormWeatherSummaryKey.FRIGID
        WeatherKitWeatherSummaryKey.HOT -> FormWeatherSummaryKey.HOT
        WeatherKitWeatherSummaryKey.PARTLY_CLOUDY -> FormWeatherSummaryKey.PARTLY_CLOUDY
        WeatherKitWeatherSummaryKey.SNOW -> FormWeatherSummaryKey.SNOW
        WeatherKitWeatherSummaryKey.FLURRIES -> FormWeatherSummaryKey.FLURRIES
        WeatherKitWeatherSummaryKey.HEAVY_SNOW -> FormWeatherSummaryKey.HEAVY_SNOW
        WeatherKitWeatherSummaryKey.SCATTERED_SNOW_SHOWERS -> FormWeatherSummaryKey.SCATTERED_SNOW_SHOWERS
        WeatherKitWeatherSummaryKey.SNOW_SHOWERS -> FormWeatherSummaryKey.SNOW_SHOWERS
        WeatherKitWeatherSummaryKey.BLIZZARD -> FormWeatherSummaryKey.BLIZZARD
        WeatherKitWeatherSummaryKey.BLOWING_SNOW -> FormWeatherSummaryKey.BLOWING_SNOW
        WeatherKitWeatherSummaryKey.SUN_FLURRIES -> FormWeatherSummaryKey.SUN_FLURRIES
        WeatherKitWeatherSummaryKey.SLEET -> FormWeatherSummaryKey.SLEET
        WeatherKitWeatherSummaryKey.MIXED_RAIN_AND_SLEET -> FormWeatherSummaryKey.MIXED_RAIN_AND_SLEET
        WeatherKitWeatherSummaryKey.MIXED_RAIN_AND_SNOW -> FormWeatherSummaryKey.MIXED_RAIN_AND_SNOW
        WeatherKitWeatherSummaryKey.MIXED_RAINFALL -> FormWeatherSummaryKey.MIXED_RAINFALL
        WeatherKitWeatherSummaryKey.MIXED_SNOW_AND_SLEET -> FormWeatherSummaryKey.MIXED_SNOW_AND_SLEET
        WeatherKitWeatherSummaryKey.FREEZING_DRIZZLE -> FormWeatherSummaryKey.FREEZING_DRIZZLE
        WeatherKitWeatherSummaryKey.FREEZING_RAIN -> FormWeatherSummaryKey.FREEZING_RAIN
        WeatherKitWeatherSummaryKey.HAIL -> FormWeatherSummaryKey.HAIL
        WeatherKitWeatherSummaryKey.WINTRY_MIX -> FormWeatherSummaryKey.WINTRY_MIX
        WeatherKitWeatherSummaryKey.WINDY -> FormWeatherSummaryKey.WINDY
        WeatherKitWeatherSummaryKey.BREEZY -> FormWeatherSummaryKey.BREEZY
        WeatherKitWeatherSummaryKey.HURRICANE -> FormWeatherSummaryKey.HURRICANE
        WeatherKitWeatherSummaryKey.TORNADO -> FormWeatherSummaryKey.TORNADO
        // FOG and FOGGY stay separate target keys rather than being merged, and so do SMOKE and
        // SMOKY and THUNDERSTORM and THUNDERSTORMS below.
        WeatherKitWeatherSummaryKey.FOG -> FormWeatherSummaryKey.FOG
        WeatherKitWeatherSummaryKey.FOGGY -> FormWeatherSummaryKey.FOGGY
        WeatherKitWeatherSummaryKey.HAZE -> FormWeatherSummaryKey.HAZE
        WeatherKitWeatherSummaryKey.DUST -> FormWeatherSummaryKey.DUST
        WeatherKitWeatherSummaryKey.BLOWING_DUST -> FormWeatherSummaryKey.BLOWING_DUST
        WeatherKitWeatherSummaryKey.SMOKE -> FormWeatherSummaryKey.SMOKE
        WeatherKitWeatherSummaryKey.SMOKY -> FormWeatherSummaryKey.SMOKY
        WeatherKitWeatherSummaryKey.CLOUDY -> FormWeatherSummaryKey.CLOUDY
        WeatherKitWeatherSummaryKey.MOSTLY_CLOUDY -> FormWeatherSummaryKey.MOSTLY_CLOUDY
        WeatherKitWeatherSummaryKey.RAIN -> FormWeatherSummaryKey.RAIN
        WeatherKitWeatherSummaryKey.SCATTERED_THUNDERSTORMS -> FormWeatherSummaryKey.SCATTERED_THUNDERSTORMS
        WeatherKitWeatherSummaryKey.DRIZZLE -> FormWeatherSummaryKey.DRIZZLE
        WeatherKitWeatherSummaryKey.HEAVY_RAIN -> FormWeatherSummaryKey.HEAVY_RAIN
        WeatherKitWeatherSummaryKey.SHOWERS -> FormWeatherSummaryKey.SHOWERS
        WeatherKitWeatherSummaryKey.SCATTERED_SHOWERS -> FormWeatherSummaryKey.SCATTERED_SHOWERS
        WeatherKitWeatherSummaryKey.ISOLATED_THUNDERSTORMS -> FormWeatherSummaryKey.ISOLATED_THUNDERSTORMS
        WeatherKitWeatherSummaryKey.SEVER_THUNDERSTORM -> FormWeatherSummaryKey.SEVERE_THUNDERSTORM
        WeatherKitWeatherSummaryKey.STRONG_STORMS -> FormWeatherSummaryKey.STRONG_STORMS
        WeatherKitWeatherSummaryKey.SUN_SHOWERS -> FormWeatherSummaryKey.SUN_SHOWERS
        WeatherKitWeatherSummaryKey.THUNDERSTORM -> FormWeatherSummaryKey.THUNDERSTORM
        WeatherKitWeatherSummaryKey.THUNDERSTORMS -> FormWeatherSummaryKey.THUNDERSTORMS
        WeatherKitWeatherSummaryKey.TROPICAL_STORM -> FormWeatherSummaryKey.TROPICAL_STORM
    }

/**
 * Each of the seven WeatherKit precipitation values has a target of the same name, UNKNOWN
 * included. The when is exhaustive with no else, so a new source constant must be mapped before
 * the code compiles.
 */
internal fun WeatherKitPrecipitationType.toFormWeatherPrecipitationType() =
    when (this) {
        WeatherKitPrecipitationType.CLEAR -> FormWeatherPrecipitationType.CLEAR
        WeatherKitPrecipitationType.RAIN -> FormWeatherPrecipitationType.RAIN
        WeatherKitPrecipitationType.SNOW -> FormWeatherPrecipitationType.SNOW
        WeatherKitPrecipitationType.SLEET -> FormWeatherPrecipitationType.SLEET
        WeatherKitPrecipitationType.HAIL -> FormWeatherPrecipitationType.HAIL
        WeatherKitPrecipitationType.MIXED -> FormWeatherPrecipitationType.MIXED
        WeatherKitPrecipitationType.UNKNOWN -> FormWeatherPrecipitationType.UNKNOWN
    }

/**
 * Only four values are handled here, so a Dark Sky source never yields HAIL, MIXED or UNKNOWN. A
 * later Dark Sky record with hail, for example, arrives as whichever of these four the provider
 * value names.
 */
internal fun DarkSkyPrecipitationType.toFormWeatherPrecipitationType() =
    when (this) {
        DarkSkyPrecipitationType.CLEAR -> FormWeatherPrecipitationType.CLEAR
        DarkSkyPrecipitationType.RAIN -> FormWeatherPrecipitationType.RAIN
        DarkSkyPrecipitationType.SNOW -> FormWeatherPrecipitationType.SNOW
        DarkSkyPrecipitationType.SLEET -> FormWeatherPrecipitationType.SLEET
    }

/**
 * Dark Sky supplies eight coarse summary keys against the much larger WeatherKit set. The same
 * form key, CLEAR for instance, therefore comes from either provider, and consumers cannot tell
 * the source from summaryKey alone.
 */
internal fun DarkSkyWeatherSummaryKey.toFormWeatherSummaryKey() =
    when (this) {
        DarkSkyWeatherSummaryKey.CLEAR -> FormWeatherSummaryKey.CLEAR
        DarkSkyWeatherSummaryKey.CLOUDY -> FormWeatherSummaryKey.CLOUDY
        DarkSkyWeatherSummaryKey.FOG -> FormWeatherSummaryKey.FOG
        DarkSkyWeatherSummaryKey.PARTLY_CLOUDY -> FormWeatherSummaryKey.PARTLY_CLOUDY
        DarkSkyWeatherSummaryKey.RAIN -> FormWeatherSummaryKey.RAIN
        DarkSkyWeatherSummaryKey.SLEET -> FormWeatherSummaryKey.SLEET
        DarkSkyWeatherSummaryKey.SNOW -> FormWeatherSummaryKey.SNOW
        // This is the one mapping here whose target has a different name: Dark Sky WIND and
        // WeatherKit WINDY both become FormWeatherSummaryKey.WINDY.
        DarkSkyWeatherSummaryKey.WIND -> FormWeatherSummaryKey.WINDY
    }
