/*
 * Lists the weather condition codes a weather payload can carry, each decoded by
 * kotlinx.serialization from the UpperCamelCase string in its @SerialName. With default Json
 * settings, a string matching none of these names makes decoding of that value fail.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class WeatherKitWeatherSummaryKey {
    /**
     * Decoding yields this constant only when the JSON holds "ConditionsNotKnown" itself.
     */
    @SerialName("ConditionsNotKnown")
    CONDITIONS_NOT_KNOWN,

    @SerialName("Clear")
    CLEAR,

    @SerialName("MostlyClear")
    MOSTLY_CLEAR,

    @SerialName("Frigid")
    FRIGID,

    @SerialName("Hot")
    HOT,

    @SerialName("PartlyCloudy")
    PARTLY_CLOUDY,

    @SerialName("Snow")
    SNOW,

    @SerialName("Flurries")
    FLURRIES,

    @SerialName("HeavySnow")
    HEAVY_SNOW,

    @SerialName("ScatteredSnowShowers")
    SCATTERED_SNOW_SHOWERS,

    @SerialName("SnowShowers")
    SNOW_SHOWERS,

    @SerialName("Blizzard")
    BLIZZARD,

    @SerialName("BlowingSnow")
    BLOWING_SNOW,

    @SerialName("SunFlurries")
    SUN_FLURRIES,

    @SerialName("Sleet")
    SLEET,

    @SerialName("MixedRainAndSleet")
    MIXED_RAIN_AND_SLEET,

    @SerialName("MixedRainAndSnow")
    MIXED_RAIN_AND_SNOW,

    @SerialName("MixedRainfall")
    MIXED_RAINFALL,

    @SerialName("MixedSnowAndSleet")
    MIXED_SNOW_AND_SLEET,

    @SerialName("FreezingDrizzle")
    FREEZING_DRIZZLE,

    @SerialName("FreezingRain")
    FREEZING_RAIN,

    @SerialName("Hail")
    HAIL,

    @SerialName("WintryMix")
    WINTRY_MIX,

    @SerialName("Windy")
    WINDY,

    @SerialName("Breezy")
    BREEZY,

    @SerialName("Hurricane")
    HURRICANE,

    @SerialName("Tornado")
    TORNADO,

    /**
     * "Fog" and "Foggy" map to separate constants, so both strings decode.
     */
    @SerialName("Fog")
    FOG,

    @SerialName("Foggy")
    FOGGY,

    @SerialName("Haze")
    HAZE,

    @SerialName("Dust")
    DUST,

    @SerialName("BlowingDust")
    BLOWING_DUST,

    /**
     * "Smoke" and "Smoky" likewise decode to different constants.
     */
    @SerialName("Smoke")
    SMOKE,

    @SerialName("Smoky")
    SMOKY,

    @SerialName("Cloudy")
    CLOUDY,

    @SerialName("MostlyCloudy")
    MOSTLY_CLOUDY,

    @SerialName("Rain")
    RAIN,

    @SerialName("ScatteredThunderstorms")
    SCATTERED_THUNDERSTORMS,

    @SerialName("Drizzle")
    DRIZZLE,

    @SerialName("HeavyRain")
    HEAVY_RAIN,

    @SerialName("Showers")
    SHOWERS,

    @SerialName("ScatteredShowers")
    SCATTERED_SHOWERS,

    @SerialName("IsolatedThunderstorms")
    ISOLATED_THUNDERSTORMS,

    /**
     * Only the serial name here has to match the JSON; Kotlin code refers to the constant name as
     * declared.
     */
    @SerialName("SevereThunderstorm")
    SEVER_THUNDERSTORM,

    @SerialName("StrongStorms")
    STRONG_STORMS,

    @SerialName("SunShowers")
    SUN_SHOWERS,

    /**
     * The singular and plural strings decode to different constants.
     */
    @SerialName("Thunderstorm")
    THUNDERSTORM,

    @SerialName("Thunderstorms")
    THUNDERSTORMS,

    /**
     * Declaration order sets each ordinal, so inserting an entry shifts the ordinals after it,
     * while the JSON form depends only on the serial names.
     */
    @SerialName("TropicalStorm")
    TROPICAL_STORM
}
