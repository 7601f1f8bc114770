/*
 * Enumerates 49 daily weather summary keys and gives each one a fixed PascalCase string, stored
 * once as a compile-time constant in the companion object. Each entry's @SerialName annotation and
 * its branch in toSerialName() refer to the same constant. As a result, kotlinx.serialization
 * writes and reads exactly the string that toSerialName() returns. The constants are public, so
 * other code can compare raw strings against them without going through the enum. No state is kept
 * and no call order is required.
 */
package com.ixlebex.pgfoundation.forms.models.weather

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys for daily weather summaries.
 *
 * SERIALIZATION:
 * Keys are annotated with @SerialName; toSerialName() returns the same string,
 * so the serialized form and the string form stay in sync.
 */
@Serializable
enum class FormWeatherSummaryKey {
    /**
     * This entry is listed first, so its ordinal is 0. String-based formats such as JSON encode by
     * serial name rather than ordinal, so reordering entries leaves the JSON strings unchanged but
     * does change ordinal and the order of values().
     */
    @SerialName(CONDITIONS_NOT_KNOWN_SERIAL_NAME)
    CONDITIONS_NOT_KNOWN,

    @SerialName(CLEAR_SERIAL_NAME)
    CLEAR,

    @SerialName(MOSTLY_CLEAR_SERIAL_NAME)
    MOSTLY_CLEAR,

    @SerialName(FRIGID_SERIAL_NAME)
    FRIGID,

    @SerialName(HOT_SERIAL_NAME)
    HOT,

    @SerialName(PARTLY_CLOUDY_SERIAL_NAME)
    PARTLY_CLOUDY,

    @SerialName(SNOW_SERIAL_NAME)
    SNOW,

    @SerialName(FLURRIES_SERIAL_NAME)
    FLURRIES,

    @SerialName(HEAVY_SNOW_SERIAL_NAME)
    HEAVY_SNOW,

    @SerialName(SCATTERED_SNOW_SHOWERS_SERIAL_NAME)
    SCATTERED_SNOW_SHOWERS,

    @SerialName(SNOW_SHOWERS_SERIAL_NAME)
    SNOW_SHOWERS,

    @SerialName(BLIZZARD_SERIAL_NAME)
    BLIZZARD,

    @SerialName(BLOWING_SNOW_SERIAL_NAME)
    BLOWING_SNOW,

    @SerialName(SUN_FLURRIES_SERIAL_NAME)
    SUN_FLURRIES,

    @SerialName(SLEET_SERIAL_NAME)
    SLEET,

    @SerialName(MIXED_RAIN_AND_SLEET_SERIAL_NAME)
    MIXED_RAIN_AND_SLEET,

    @SerialName(MIXED_RAIN_AND_SNOW_SERIAL_NAME)
    MIXED_RAIN_AND_SNOW,

    @SerialName(MIXED_RAINFALL_SERIAL_NAME)
    MIXED_RAINFALL,

    @SerialName(MIXED_SNOW_AND_SLEET_SERIAL_NAME)
    MIXED_SNOW_AND_SLEET,

    @SerialName(FREEZING_DRIZZLE_SERIAL_NAME)
    FREEZING_DRIZZLE,

    @SerialName(FREEZING_RAIN_SERIAL_NAME)
    FREEZING_RAIN,

    @SerialName(HAIL_SERIAL_NAME)
    HAIL,

    @SerialName(WINTRY_MIX_SERIAL_NAME)
    WINTRY_MIX,

    @SerialName(WINDY_SERIAL_NAME)
    WINDY,

    @SerialName(BREEZY_SERIAL_NAME)
    BREEZY,

    @SerialName(HURRICANE_SERIAL_NAME)
    HURRICANE,

    @SerialName(TORNADO_SERIAL_NAME)
    TORNADO,

    /**
     * FOG and FOGGY are separate entries with their own strings, "Fog" and "Foggy", and nothing
     * maps one to the other, so data holding either string decodes to its own entry. The same is
     * true of SMOKE/SMOKY and THUNDERSTORM/THUNDERSTORMS.
     */
    @SerialName(FOG_SERIAL_NAME)
    FOG,

    @SerialName(FOGGY_SERIAL_NAME)
    FOGGY,

    @SerialName(HAZE_SERIAL_NAME)
    HAZE,

    @SerialName(DUST_SERIAL_NAME)
    DUST,

    @SerialName(BLOWING_DUST_SERIAL_NAME)
    BLOWING_DUST,

    @SerialName(SMOKE_SERIAL_NAME)
    SMOKE,

    @SerialName(SMOKY_SERIAL_NAME)
    SMOKY,

    @SerialName(CLOUDY_SERIAL_NAME)
    CLOUDY,

    @SerialName(MOSTLY_CLOUDY_SERIAL_NAME)
    MOSTLY_CLOUDY,

    @SerialName(RAIN_SERIAL_NAME)
    RAIN,

    @SerialName(SCATTERED_THUNDERSTORMS_SERIAL_NAME)
    SCATTERED_THUNDERSTORMS,

    @SerialName(DRIZZLE_SERIAL_NAME)
    DRIZZLE,

    @SerialName(HEAVY_RAIN_SERIAL_NAME)
    HEAVY_RAIN,

    @SerialName(SHOWERS_SERIAL_NAME)
    SHOWERS,

    @SerialName(SCATTERED_SHOWERS_SERIAL_NAME)
    SCATTERED_SHOWERS,

    @SerialName(ISOLATED_THUNDERSTORMS_SERIAL_NAME)
    ISOLATED_THUNDERSTORMS,

    @SerialName(SEVERE_THUNDERSTORM_SERIAL_NAME)
    SEVERE_THUNDERSTORM,

    @SerialName(STRONG_STORMS_SERIAL_NAME)
    STRONG_STORMS,

    @SerialName(SUN_SHOWERS_SERIAL_NAME)
    SUN_SHOWERS,

    @SerialName(THUNDERSTORM_SERIAL_NAME)
    THUNDERSTORM,

    @SerialName(THUNDERSTORMS_SERIAL_NAME)
    THUNDERSTORMS,

    @SerialName(TROPICAL_STORM_SERIAL_NAME)
    TROPICAL_STORM,
    /**
     * The semicolon ends the entry list, and Kotlin requires it here because a companion object
     * and a function follow the entries.
     */
    ;

    companion object{
        /**
         * Each string is the entry name in PascalCase: CONDITIONS_NOT_KNOWN splits into
         * CONDITIONS, NOT and KNOWN, each word is capitalised and the underscores are dropped,
         * giving "ConditionsNotKnown". The strings must stay distinct so that decoding maps each
         * string back to a single entry.
         */
        const val CONDITIONS_NOT_KNOWN_SERIAL_NAME = "ConditionsNotKnown"
        const val CLEAR_SERIAL_NAME = "Clear"
        const val MOSTLY_CLEAR_SERIAL_NAME = "MostlyClear"
        const val FRIGID_SERIAL_NAME = "Frigid"
        const val HOT_SERIAL_NAME = "Hot"
        const val PARTLY_CLOUDY_SERIAL_NAME = "PartlyCloudy"
        const val SNOW_SERIAL_NAME = "Snow"
        const val FLURRIES_SERIAL_NAME = "Flurries"
        const val HEAVY_SNOW_SERIAL_NAME = "HeavySnow"
        const val SCATTERED_SNOW_SHOWERS_SERIAL_NAME = "ScatteredSnowShowers"
        const val SNOW_SHOWERS_SERIAL_NAME = "SnowShowers"
        const val BLIZZARD_SERIAL_NAME = "Blizzard"
        const val BLOWING_SNOW_SERIAL_NAME = "BlowingSnow"
        const val SUN_FLURRIES_SERIAL_NAME = "SunFlurries"
        const val SLEET_SERIAL_NAME = "Sleet"
        const val MIXED_RAIN_AND_SLEET_SERIAL_NAME = "MixedRainAndSleet"
        const val MIXED_RAIN_AND_SNOW_SERIAL_NAME = "MixedRainAndSnow"
        const val MIXED_RAINFALL_SERIAL_NAME = "MixedRainfall"
        const val MIXED_SNOW_AND_SLEET_SERIAL_NAME = "MixedSnowAndSleet"
        const val FREEZING_DRIZZLE_SERIAL_NAME = "FreezingDrizzle"
        const val FREEZING_RAIN_SERIAL_NAME = "FreezingRain"
        const val HAIL_SERIAL_NAME = "Hail"
        /**
         * Changing any of these values changes the encoded form and the output of toSerialName()
         * at the same time, so data already stored with the old string would no longer decode to
         * this entry.
         */
        const val WINTRY_MIX_SERIAL_NAME = "WintryMix"
        const val WINDY_SERIAL_NAME = "Windy"
        const val BREEZY_SERIAL_NAME = "Breezy"
        const val HURRICANE_SERIAL_NAME = "Hurricane"
        const val TORNADO_SERIAL_NAME = "Tornado"
        const val FOG_SERIAL_NAME = "Fog"
        const val FOGGY_SERIAL_NAME = "Foggy"
        const val HAZE_SERIAL_NAME = "Haze"
        const val DUST_SERIAL_NAME = "Dust"
        const val BLOWING_DUST_SERIAL_NAME = "BlowingDust"
        const val SMOKE_SERIAL_NAME = "Smoke"
        const val SMOKY_SERIAL_NAME = "Smoky"
        const val CLOUDY_SERIAL_NAME = "Cloudy"
        const val MOSTLY_CLOUDY_SERIAL_NAME = "MostlyCloudy"
        const val RAIN_SERIAL_NAME = "Rain"
        const val SCATTERED_THUNDERSTORMS_SERIAL_NAME = "ScatteredThunderstorms"
        const val DRIZZLE_SERIAL_NAME = "Drizzle"
        const val HEAVY_RAIN_SERIAL_NAME = "HeavyRain"
        const val SHOWERS_SERIAL_NAME = "Showers"
        const val SCATTERED_SHOWERS_SERIAL_NAME = "ScatteredShowers"
        const val ISOLATED_THUNDERSTORMS_SERIAL_NAME = "IsolatedThunderstorms"
        const val SEVERE_THUNDERSTORM_SERIAL_NAME = "SevereThunderstorm"
        const val STRONG_STORMS_SERIAL_NAME = "StrongStorms"
        const val SUN_SHOWERS_SERIAL_NAME = "SunShowers"
        const val THUNDERSTORM_SERIAL_NAME = "Thunderstorm"
        const val THUNDERSTORMS_SERIAL_NAME = "Thunderstorms"
        /**
         * With the default Json settings, decoding a string that matches none of these names fails
         * with a SerializationException rather than falling back to an entry. This includes a
         * string that differs only in case, such as "clear".
         */
        const val TROPICAL_STORM_SERIAL_NAME = "TropicalStorm"
    }

    /**
     * Returns the string the serializer writes, not name: for SNOW_SHOWERS, name gives
     * "SNOW_SHOWERS" while this gives "SnowShowers". The reverse lookup is not valueOf, which
     * expects the entry name and throws IllegalArgumentException when given "SnowShowers".
     */
    fun toSerialName(): String = when (this) {
        // Every branch is a direct constant lookup with no fallback. When editing, each branch
        // must name the same constant as its entry's @SerialName, or the serialized string and
        // this method's output drift apart.
        FormWeatherSummaryKey.CONDITIONS_NOT_KNOWN -> FormWeatherSummaryKey.CONDITIONS_NOT_KNOWN_SERIAL_NAME
        FormWeatherSummaryKey.CLEAR -> FormWeatherSummaryKey.CLEAR_SERIAL_NAME
        FormWeatherSummaryKey.MOSTLY_CLEAR -> FormWeatherSummaryKey.MOSTLY_CLEAR_SERIAL_NAME
        FormWeatherSummaryKey.FRIGID -> FormWeatherSummaryKey.FRIGID_SERIAL_NAME
        FormWeatherSummaryKey.HOT -> FormWeatherSummaryKey.HOT_SERIAL_NAME
        FormWeatherSummaryKey.PARTLY_CLOUDY -> FormWeatherSummaryKey.PARTLY_CLOUDY_SERIAL_NAME
        FormWeatherSummaryKey.SNOW -> FormWeatherSummaryKey.SNOW_SERIAL_NAME
        FormWeatherSummaryKey.FLURRIES -> FormWeatherSummaryKey.FLURRIES_SERIAL_NAME
        FormWeatherSummaryKey.HEAVY_SNOW -> FormWeatherSummaryKey.HEAVY_SNOW_SERIAL_NAME
        FormWeatherSummaryKey.SCATTERED_SNOW_SHOWERS -> FormWeatherSummaryKey.SCATTERED_SNOW_SHOWERS_SERIAL_NAME
        FormWeatherSummaryKey.SNOW_SHOWERS -> FormWeatherSummaryKey.SNOW_SHOWERS_SERIAL_NAME
        FormWeatherSummaryKey.BLIZZARD -> FormWeatherSummaryKey.BLIZZARD_SERIAL_NAME
        FormWeatherSummaryKey.BLOWING_SNOW -> FormWeatherSummaryKey.BLOWING_SNOW_SERIAL_NAME
        FormWeatherSummaryKey.SUN_FLURRIES -> FormWeatherSummaryKey.SUN_FLURRIES_SERIAL_NAME
        FormWeatherSummaryKey.SLEET -> FormWeatherSummaryKey.SLEET_SERIAL_NAME
        FormWeatherSummaryKey.MIXED_RAIN_AND_SLEET -> FormWeatherSummaryKey.MIXED_RAIN_AND_SLEET_SERIAL_NAME
        FormWeatherSummaryKey.MIXED_RAIN_AND_SNOW -> FormWeatherSummaryKey.MIXED_RAIN_AND_SNOW_SERIAL_NAME
        FormWeatherSummaryKey.MIXED_RAINFALL -> FormWeatherSummaryKey.MIXED_RAINFALL_SERIAL_NAME
        FormWeatherSummaryKey.MIXED_SNOW_AND_SLEET -> FormWeatherSummaryKey.MIXED_SNOW_AND_SLEET_SERIAL_NAME
        FormWeatherSummaryKey.FREEZING_DRIZZLE -> FormWeatherSummaryKey.FREEZING_DRIZZLE_SERIAL_NAME
        FormWeatherSummaryKey.FREEZING_RAIN -> FormWeatherSummaryKey.FREEZING_RAIN_SERIAL_NAME
        FormWeatherSummaryKey.HAIL -> FormWeatherSummaryKey.HAIL_SERIAL_NAME
        FormWeatherSummaryKey.WINTRY_MIX -> FormWeatherSummaryKey.WINTRY_MIX_SERIAL_NAME
        FormWeatherSummaryKey.WINDY -> FormWeatherSummaryKey.WINDY_SERIAL_NAME
        FormWeatherSummaryKey.BREEZY -> FormWeatherSummaryKey.BREEZY_SERIAL_NAME
        FormWeatherSummaryKey.HURRICANE -> FormWeatherSummaryKey.HURRICANE_SERIAL_NAME
        FormWeatherSummaryKey.TORNADO -> FormWeatherSummaryKey.TORNADO_SERIAL_NAME
        FormWeatherSummaryKey.FOG -> FormWeatherSummaryKey.FOG_SERIAL_NAME
        FormWeatherSummaryKey.FOGGY -> FormWeatherSummaryKey.FOGGY_SERIAL_NAME
        FormWeatherSummaryKey.HAZE -> FormWeatherSummaryKey.HAZE_SERIAL_NAME
        FormWeatherSummaryKey.DUST -> FormWeatherSummaryKey.DUST_SERIAL_NAME
        FormWeatherSummaryKey.BLOWING_DUST -> FormWeatherSummaryKey.BLOWING_DUST_SERIAL_NAME
        FormWeatherSummaryKey.SMOKE -> FormWeatherSummaryKey.SMOKE_SERIAL_NAME
        FormWeatherSummaryKey.SMOKY -> FormWeatherSummaryKey.SMOKY_SERIAL_NAME
        FormWeatherSummaryKey.CLOUDY -> FormWeatherSummaryKey.CLOUDY_SERIAL_NAME
        FormWeatherSummaryKey.MOSTLY_CLOUDY -> FormWeatherSummaryKey.MOSTLY_CLOUDY_SERIAL_NAME
        FormWeatherSummaryKey.RAIN -> FormWeatherSummaryKey.RAIN_SERIAL_NAME
        FormWeatherSummaryKey.SCATTERED_THUNDERSTORMS -> FormWeatherSummaryKey.SCATTERED_THUNDERSTORMS_SERIAL_NAME
        FormWeatherSummaryKey.DRIZZLE -> FormWeatherSummaryKey.DRIZZLE_SERIAL_NAME
        FormWeatherSummaryKey.HEAVY_RAIN -> FormWeatherSummaryKey.HEAVY_RAIN_SERIAL_NAME
        FormWeatherSummaryKey.SHOWERS -> FormWeatherSummaryKey.SHOWERS_SERIAL_NAME
        FormWeatherSummaryKey.SCATTERED_SHOWERS -> FormWeatherSummaryKey.SCATTERED_SHOWERS_SERIAL_NAME
        FormWeatherSummaryKey.ISOLATED_THUNDERSTORMS -> FormWeatherSummaryKey.ISOLATED_THUNDERSTORMS_SERIAL_NAME
        FormWeatherSummaryKey.SEVERE_THUNDERSTORM -> FormWeatherSummaryKey.SEVERE_THUNDERSTORM_SERIAL_NAME
        FormWeatherSummaryKey.STRONG_STORMS -> FormWeatherSummaryKey.STRONG_STORMS_SERIAL_NAME
        FormWeatherSummaryKey.SUN_SHOWERS -> FormWeatherSummaryKey.SUN_SHOWERS_SERIAL_NAME
        FormWeatherSummaryKey.THUNDERSTORM -> FormWeatherSummaryKey.THUNDERSTORM_SERIAL_NAME
        FormWeatherSummaryKey.THUNDERSTORMS -> FormWeatherSummaryKey.THUNDERSTORMS_SERIAL_NAME
        // This last branch completes coverage of all 49 entries, so the when is exhaustive without
        // an else and yields a non-null String for every receiver.
        FormWeatherSummaryKey.TROPICAL_STORM -> FormWeatherSummaryKey.TROPICAL_STORM_SERIAL_NAME
    }
}
