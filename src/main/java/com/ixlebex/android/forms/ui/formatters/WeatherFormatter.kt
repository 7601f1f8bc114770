/*
 * Maps weather model keys from the forms library to Android drawable and string resource IDs, so
 * screens can show an icon and a label for a forecast summary, a wind direction or a precipitation
 * type. Each method is a pure lookup over a single enum value, with no shared state and no
 * required call order. The summary icon and summary text lookups group the same keys by theme, and
 * the precipitation icon and text lookups use matching snow and rain groups, so a key's picture
 * and wording agree. Results are resource IDs only; callers resolve them against a Context.
 */
package com.ixlebex.android.forms.ui.formatters

import com.ixlebex.android.forms.R
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherPrecipitationType
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherSummaryKey
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherWindBearingKey

/**
 * Provides formatting/text for weather data.
 */
internal object WeatherFormatter {

    /**
     * A const val is inlined at compile time, so it can be used anywhere a compile-time constant
     * is required. Call sites get the value copied in, which means they must be rebuilt when it
     * changes.
     */
    const val WEATHERKIT_ATTRIBUTION_URL = "https://weatherkit.apple.com/legal-attribution.html"

    /**
     * These will return an icon id representing this weather summary key. They
     * correspond to the keys handled by [getSummaryTextResId].
     */
    fun getSummaryIconResId(summaryKey: FormWeatherSummaryKey?): Int {
        // The parameter is nullable and the when ends in else, so null and any key not listed here
        // get the warning icon. That includes CONDITIONS_NOT_KNOWN, which getSummaryTextResId maps
        // to its unknown text. A new summary key compiles silently and shows the warning icon
        // until it is added to a group.
        return when (summaryKey) {
            // FRIGID and HOT have no icon of their own and reuse the sunny illustration. For
            // example, HOT gets the sunny picture and the text weather_summary_hot.
            FormWeatherSummaryKey.CLEAR,
            FormWeatherSummaryKey.MOSTLY_CLEAR,
            FormWeatherSummaryKey.FRIGID,
            FormWeatherSummaryKey.HOT -> R.drawable.illustration_weather_sunny

            FormWeatherSummaryKey.PARTLY_CLOUDY -> R.drawable.illustration_weather_partly_cloudy

            FormWeatherSummaryKey.SNOW,
            FormWeatherSummaryKey.FLURRIES,
            FormWeatherSummaryKey.HEAVY_SNOW,
            FormWeatherSummaryKey.SCATTERED_SNOW_SHOWERS,
            FormWeatherSummaryKey.SNOW_SHOWERS,
            FormWeatherSummaryKey.BLIZZARD,
            FormWeatherSummaryKey.BLOWING_SNOW,
            FormWeatherSummaryKey.SUN_FLURRIES -> R.drawable.illustration_weather_snow

            FormWeatherSummaryKey.SLEET,
            FormWeatherSummaryKey.MIXED_RAIN_AND_SLEET,
            FormWeatherSummaryKey.MIXED_RAIN_AND_SNOW,
            FormWeatherSummaryKey.MIXED_RAINFALL,
            FormWeatherSummaryKey.MIXED_SNOW_AND_SLEET,
            FormWeatherSummaryKey.FREEZING_DRIZZLE,
            FormWeatherSummaryKey.FREEZING_RAIN,
            FormWeatherSummaryKey.HAIL,
            FormWeatherSummaryKey.WINTRY_MIX -> R.drawable.illustration_weather_sleet

            // Severe wind events such as HURRICANE and TORNADO share the plain windy illustration.
            // Only the text from getSummaryTextResId tells them apart.
            FormWeatherSummaryKey.WINDY,
            FormWeatherSummaryKey.BREEZY,
            FormWeatherSummaryKey.HURRICANE,
            FormWeatherSummaryKey.TORNADO -> R.drawable.illustration_weather_windy

            FormWeatherSummaryKey.FOG,
            FormWeatherSummaryKey.FOGGY,
            FormWeatherSummaryKey.HAZE,
            FormWeatherSummaryKey.DUST,
            FormWeatherSummaryKey.BLOWING_DUST,
            FormWeatherSummaryKey.SMOKE,
            FormWeatherSummaryKey.SMOKY -> R.drawable.illustration_weather_fog

            FormWeatherSummaryKey.CLOUDY,
            FormWeatherSummaryKey.MOSTLY_CLOUDY -> R.drawable.illustration_weather_cloudy

            // All thunderstorm and storm keys fall into the rainy group. No separate storm icon is
            // used.
            FormWeatherSummaryKey.RAIN,
            FormWeatherSummaryKey.SCATTERED_THUNDERSTORMS,
            FormWeatherSummaryKey.DRIZZLE,
            FormWeatherSummaryKey.HEAVY_RAIN,
            FormWeatherSummaryKey.SHOWERS,
            FormWeatherSummaryKey.SCATTERED_SHOWERS,
            FormWeatherSummaryKey.ISOLATED_THUNDERSTORMS,
            FormWeatherSummaryKey.SEVERE_THUNDERSTORM,
            FormWeatherSummaryKey.STRONG_STORMS,
            FormWeatherSummaryKey.SUN_SHOWERS,
            FormWeatherSummaryKey.THUNDERSTORM,
            FormWeatherSummaryKey.THUNDERSTORMS,
            FormWeatherSummaryKey.TROPICAL_STORM -> R.drawable.illustration_weather_rainy

            else -> R.drawable.ic_warning
        }
    }

    /**
     * The parameter is non-null and there is no else branch, so this when must be exhaustive.
     * Adding a bearing to FormWeatherWindBearingKey stops compilation here until it is mapped.
     */
    fun getWindBearingTextResId(windBearingKey: FormWeatherWindBearingKey): Int {
        return when (windBearingKey) {
            FormWeatherWindBearingKey.E -> R.string.weather_wind_bearing_e
            FormWeatherWindBearingKey.N -> R.string.weather_wind_bearing_n
            FormWeatherWindBearingKey.NE -> R.string.weather_wind_bearing_ne
            FormWeatherWindBearingKey.NW -> R.string.weather_wind_bearing_nw
            FormWeatherWindBearingKey.S -> R.string.weather_wind_bearing_s
            FormWeatherWindBearingKey.SE -> R.string.weather_wind_bearing_se
            FormWeatherWindBearingKey.SW -> R.string.weather_wind_bearing_sw
            FormWeatherWindBearingKey.W -> R.string.weather_wind_bearing_w
            // UNKNOWN shows an em dash placeholder instead of a direction label.
            FormWeatherWindBearingKey.UNKNOWN -> R.string.em_dash
        }
    }

    /**
     * Null is listed as a branch and there is no else, so every enum constant plus null must be
     * covered. A new precipitation type fails compilation here and in getPrecipTypeTextResId.
     */
    fun getPrecipTypeIconResId(type: FormWeatherPrecipitationType?): Int {
        return when (type) {
            FormWeatherPrecipitationType.SNOW,
            FormWeatherPrecipitationType.SLEET,
            FormWeatherPrecipitationType.HAIL,
            FormWeatherPrecipitationType.MIXED -> R.drawable.illustration_weather_snow
            // RAIN, FREEZING_RAIN, UNKNOWN, CLEAR and null all share the water icon. For example,
            // CLEAR returns ic_water, not a sunny icon.
            FormWeatherPrecipitationType.RAIN,
            FormWeatherPrecipitationType.FREEZING_RAIN,
            FormWeatherPrecipitationType.UNKNOWN,
            FormWeatherPrecipitationType.CLEAR,
            null -> R.drawable.ic_water
        }
    }

    /**
     * The groups here match getPrecipTypeIconResId one for one. For example, HAIL gives the snow
     * icon and the snow text, and CLEAR gives the water icon and the rain text.
     */
    fun getPrecipTypeTextResId(type: FormWeatherPrecipitationType?): Int {
        return when (type) {
            FormWeatherPrecipitationType.SNOW,
            FormWeatherPrecipitationType.SLEET,
            FormWeatherPrecipitationType.HAIL,
            FormWeatherPrecipitationType.MIXED -> R.string.weather_precipitation_type_snow
            FormWeatherPrecipitationType.RAIN,
            FormWeatherPrecipitationType.FREEZING_RAIN,
            FormWeatherPrecipitationType.UNKNOWN,
            FormWeatherPrecipitationType.CLEAR,
            null -> R.string.weather_precipitation_type_rain
        }
    }

    /**
     * Only SNOW, SLEET and MIXED return true, and null returns false. HAIL is not checked, so HAIL
     * gets the snow icon and text from the methods above but returns false here.
     */
    fun getPrecipTypeIsSnow(key: FormWeatherPrecipitationType?): Boolean {
        return key == FormWeatherPrecipitationType.SNOW ||
            key == FormWeatherPrecipitationType.SLEET ||
            key == FormWeatherPrecipitationType.MIXED
    }

    /**
     * Provides a text string for a [FormWeatherSummaryKey].
     */
    fun getSummaryTextResId(summaryKey: FormWeatherSummaryKey?) = when (summaryKey) {
        // The return type is inferred as Int from the string resource IDs. Keys are grouped in the
        // same order as getSummaryIconResId, so both lookups can be kept in step.
        FormWeatherSummaryKey.CLEAR -> R.string.weather_summary_clear
        FormWeatherSummaryKey.MOSTLY_CLEAR -> R.string.weather_summary_mostly_clear
        FormWeatherSummaryKey.FRIGID -> R.string.weather_summary_frigid
        FormWeatherSummaryKey.HOT -> R.string.weather_summary_hot

        FormWeatherSummaryKey.PARTLY_CLOUDY -> R.string.weather_summary_partly_cloudy

        FormWeatherSummaryKey.SNOW -> R.string.weather_summary_snow
        FormWeatherSummaryKey.FLURRIES -> R.string.weather_summary_flurries
        FormWeatherSummaryKey.HEAVY_SNOW -> R.string.weather_summary_heavy_snow
        FormWeatherSummaryKey.SCATTERED_SNOW_SHOWERS -> R.string.weather_summary_scattered_snow_showers
        FormWeatherSummaryKey.SNOW_SHOWERS -> R.string.weather_summary_snow_showers
        FormWeatherSummaryKey.BLIZZARD -> R.string.weather_summary_blizzard
        FormWeatherSummaryKey.BLOWING_SNOW -> R.string.weather_summary_blowing_snow
        FormWeatherSummaryKey.SUN_FLURRIES -> R.string.weather_summary_sun_flurries

        FormWeatherSummaryKey.SLEET -> R.string.weather_summary_sleet
        FormWeatherSummaryKey.MIXED_RAIN_AND_SLEET -> R.string.weather_summary_mixed_rain_and_sleet
        FormWeatherSummaryKey.MIXED_RAIN_AND_SNOW -> R.string.weather_summary_mixed_rain_and_snow
        FormWeatherSummaryKey.MIXED_RAINFALL -> R.string.weather_summary_mixed_rainfall
        FormWeatherSummaryKey.MIXED_SNOW_AND_SLEET -> R.string.weather_summary_mixed_snow_and_sleet
        FormWeatherSummaryKey.FREEZING_DRIZZLE -> R.string.weather_summary_freezing_drizzle
        FormWeatherSummaryKey.FREEZING_RAIN -> R.string.weather_summary_freezing_rain
        FormWeatherSummaryKey.HAIL -> R.string.weather_summary_hail
        FormWeatherSummaryKey.WINTRY_MIX -> R.string.weather_summary_wintry_mix

        FormWeatherSummaryKey.WINDY -> R.string.weather_summary_windy
        FormWeatherSummaryKey.BREEZY -> R.string.weather_summary_breezy
        FormWeatherSummaryKey.HURRICANE -> R.string.weather_summary_hurricane
        FormWeatherSummaryKey.TORNADO -> R.string.weather_summary_tornado

        // Near-duplicate keys share one string: FOG and FOGGY, DUST and BLOWING_DUST, SMOKE and
        // SMOKY. So FOGGY displays the same label as FOG.
        FormWeatherSummaryKey.FOG -> R.string.weather_summary_fog
        FormWeatherSummaryKey.FOGGY -> R.string.weather_summary_fog
        FormWeatherSummaryKey.HAZE -> R.string.weather_summary_haze
        FormWeatherSummaryKey.DUST -> R.string.weather_summary_dust
        FormWeatherSummaryKey.BLOWING_DUST -> R.string.weather_summary_dust
        FormWeatherSummaryKey.SMOKE -> R.string.weather_summary_smoke
        FormWeatherSummaryKey.SMOKY -> R.string.weather_summary_smoke

        FormWeatherSummaryKey.CLOUDY -> R.string.weather_summary_cloudy
        FormWeatherSummaryKey.MOSTLY_CLOUDY -> R.string.weather_summary_mostly_cloudy

        FormWeatherSummaryKey.RAIN -> R.string.weather_summary_rain
        FormWeatherSummaryKey.SCATTERED_THUNDERSTORMS -> R.string.weather_summary_scattered_thunderstorms
        FormWeatherSummaryKey.DRIZZLE -> R.string.weather_summary_drizzle
        FormWeatherSummaryKey.HEAVY_RAIN -> R.string.weather_summary_heavy_rain
        FormWeatherSummaryKey.SHOWERS -> R.string.weather_summary_showers
        FormWeatherSummaryKey.SCATTERED_SHOWERS -> R.string.weather_summary_scattered_showers
        FormWeatherSummaryKey.ISOLATED_THUNDERSTORMS -> R.string.weather_summary_isolated_thunderstorms
        FormWeatherSummaryKey.SEVERE_THUNDERSTORM -> R.string.weather_summary_severe_thunderstorms
        FormWeatherSummaryKey.STRONG_STORMS -> R.string.weather_summary_strong_storms
        FormWeatherSummaryKey.SUN_SHOWERS -> R.string.weather_summary_sun_showers
        // THUNDERSTORM and THUNDERSTORMS both resolve to weather_summary_thunderstorms, so the
        // singular key displays the same label as the plural.
        FormWeatherSummaryKey.THUNDERSTORM -> R.string.weather_summary_thunderstorms
        FormWeatherSummaryKey.THUNDERSTORMS -> R.string.weather_summary_thunderstorms
        FormWeatherSummaryKey.TROPICAL_STORM -> R.string.weather_summary_tropical_storm

        // CONDITIONS_NOT_KNOWN is mapped by name, and the else branch gives the same text for null
        // and any unlisted key. Because of the else, a new summary key compiles without error and
        // displays the unknown text until it is mapped.
        FormWeatherSummaryKey.CONDITIONS_NOT_KNOWN -> R.string.weather_summary_unknown
        else -> R.string.weather_summary_unknown
    }
}
