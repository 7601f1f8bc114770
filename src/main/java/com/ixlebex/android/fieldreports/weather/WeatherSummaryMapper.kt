/*
 * Turns weather-provider keys (summary or condition codes, precipitation types and intensities,
 * wind bearings) into Android drawable ids or localized strings for display. Most public functions
 * first branch on the provider string, "darksky" or "weatherkit", and then look the key up in that
 * provider's table. When the provider or key is not recognized, they fall back to a default
 * resource, and on most of those paths they log a Timber warning. The tables are built once when
 * the object initializes and are only read afterwards, so callers need no setup and no particular
 * call order. Callers pass in the Resources used for each string.
 */
package com.ixlebex.android.fieldreports.weather

import android.content.res.Resources
import androidx.annotation.DrawableRes
import com.ixlebex.android.R
import com.ixlebex.android.parsers.json.fieldreports.FieldReportException
import timber.log.Timber

/**
 * Holds no mutable state. Every function resolves strings through the Resources the caller passes
 * in, so the object keeps no Context and can be used from anywhere that has one.
 */
object WeatherSummaryMapper {
    /**
     * Maps DarkSky summary keys to illustration drawables. FOG and FOGGY share the fog drawable,
     * so either spelling yields the same icon. With hashMapOf, a repeated key silently keeps only
     * its last Pair, so each constant should appear once.
     */
    private val darkSkyIconMap: Map<String, Int> = hashMapOf(
            Pair(DarkSkyConstants.SUMMARY_CLEAR, R.drawable.illustration_weather_sunny),
            Pair(DarkSkyConstants.SUMMARY_PARTLY_CLOUDY, R.drawable.illustration_weather_partly_cloudy),
            Pair(DarkSkyConstants.SUMMARY_CLOUDY, R.drawable.illustration_weather_cloudy),
            Pair(DarkSkyConstants.SUMMARY_FOG, R.drawable.illustration_weather_fog),
            Pair(DarkSkyConstants.SUMMARY_FOGGY, R.drawable.illustration_weather_fog),
            Pair(DarkSkyConstants.SUMMARY_RAIN, R.drawable.illustration_weather_rainy),
            Pair(DarkSkyConstants.SUMMARY_SLEET, R.drawable.illustration_weather_sleet),
            Pair(DarkSkyConstants.SUMMARY_SNOW, R.drawable.illustration_weather_snow),
            Pair(DarkSkyConstants.SUMMARY_WIND, R.drawable.illustration_weather_windy)
    )

    /**
     * Collapses the WeatherKit condition codes onto the same eight illustrations the DarkSky table
     * uses. For example, Flurries, Blizzard and BlowingSnow all give illustration_weather_snow.
     * Lookups are exact and case-sensitive, so "Rain" hits here but "rain" misses.
     */
    private val weatherKitIconMap: Map<String, Int> = hashMapOf(
            Pair(WeatherKitConstants.CONDITION_CODE_FLURRIES, R.drawable.illustration_weather_snow),
            Pair(WeatherKitConstants.CONDITION_CODE_HEAVY_SNOW, R.drawable.illustration_weather_snow),
            Pair(WeatherKitConstants.CONDITION_CODE_SCATTERED_SNOW_SHOWERS, R.drawable.illustration_weather_snow),
            Pair(WeatherKitConstants.CONDITION_CODE_SNOW, R.drawable.illustration_weather_snow),
            Pair(WeatherKitConstants.CONDITION_CODE_SNOW_SHOWERS, R.drawable.illustration_weather_snow),
            Pair(WeatherKitConstants.CONDITION_CODE_BLIZZARD, R.drawable.illustration_weather_snow),
            Pair(WeatherKitConstants.CONDITION_CODE_BLOWING_SNOW, R.drawable.illustration_weather_snow),
            Pair(WeatherKitConstants.CONDITION_CODE_SUN_FLURRIES, R.drawable.illustration_weather_snow),
            Pair(WeatherKitConstants.CONDITION_CODE_CLEAR, R.drawable.illustration_weather_sunny),
            Pair(WeatherKitConstants.CONDITION_CODE_MOSTLY_CLEAR, R.drawable.illustration_weather_sunny),
            Pair(WeatherKitConstants.CONDITION_CODE_FRIGID, R.drawable.illustration_weather_sunny),
            Pair(WeatherKitConstants.CONDITION_CODE_HOT, R.drawable.illustration_weather_sunny),
            Pair(WeatherKitConstants.CONDITION_CODE_MIXED_RAIN_AND_SLEET, R.drawable.illustration_weather_sleet),
            Pair(WeatherKitConstants.CONDITION_CODE_MIXED_RAIN_AND_SNOW, R.drawable.illustration_weather_sleet),
            Pair(WeatherKitConstants.CONDITION_CODE_MIXED_RAINFALL, R.drawable.illustration_weather_sleet),
            Pair(WeatherKitConstants.CONDITION_CODE_MIXED_SNOW_AND_SLEET, R.drawable.illustration_weather_sleet),
            Pair(WeatherKitConstants.CONDITION_CODE_SLEET, R.drawable.illustration_weather_sleet),
            Pair(WeatherKitConstants.CONDITION_CODE_FREEZING_DRIZZLE, R.drawable.illustration_weather_sleet),
            Pair(WeatherKitConstants.CONDITION_CODE_FREEZING_RAIN, R.drawable.illustration_weather_sleet),
            Pair(WeatherKitConstants.CONDITION_CODE_HAIL, R.drawable.illustration_weather_sleet),
            Pair(WeatherKitConstants.CONDITION_CODE_WINTRY_MIX, R.drawable.illustration_weather_sleet),
            Pair(WeatherKitConstants.CONDITION_CODE_BREEZY, R.drawable.illustration_weather_windy),
            Pair(WeatherKitConstants.CONDITION_CODE_WINDY, R.drawable.illustration_weather_windy),
            Pair(WeatherKitConstants.CONDITION_CODE_HURRICANE, R.drawable.illustration_weather_windy),
            Pair(WeatherKitConstants.CONDITION_CODE_TORNADO, R.drawable.illustration_weather_windy),
            Pair(WeatherKitConstants.CONDITION_CODE_PARTLY_CLOUDY, R.drawable.illustration_weather_partly_cloudy),
            Pair(WeatherKitConstants.CONDITION_CODE_FOG, R.drawable.illustration_weather_fog),
            Pair(WeatherKitConstants.CONDITION_CODE_HAZE, R.drawable.illustration_weather_fog),
            Pair(WeatherKitConstants.CONDITION_CODE_DUST, R.drawable.illustration_weather_fog),
            Pair(WeatherKitConstants.CONDITION_CODE_BLOWING_DUST, R.drawable.illustration_weather_fog),
            Pair(WeatherKitConstants.CONDITION_CODE_SMOKE, R.drawable.illustration_weather_fog),
            Pair(WeatherKitConstants.CONDITION_CODE_SMOKY, R.drawable.illustration_weather_fog),
            Pair(WeatherKitConstants.CONDITION_CODE_CLOUDY, R.drawable.illustration_weather_cloudy),
            Pair(WeatherKitConstants.CONDITION_CODE_MOSTLY_CLOUDY, R.drawable.illustration_weather_cloudy),
            Pair(WeatherKitConstants.CONDITION_CODE_SCATTERED_THURNDERSTORMS, R.drawable.illustration_weather_rainy),
            Pair(WeatherKitConstants.CONDITION_CODE_DRIZZLE, R.drawable.illustration_weather_rainy),
            Pair(WeatherKitConstants.CONDITION_CODE_HEAVY_RAIN, R.drawable.illustration_weather_rainy),
            Pair(WeatherKitConstants.CONDITION_CODE_RAIN, R.drawable.illustration_weather_rainy),
            Pair(WeatherKitConstants.CONDITION_CODE_SHOWERS, R.drawable.illustration_weather_rainy),
            Pair(WeatherKitConstants.CONDITION_CODE_SCATTERED_SHOWERS, R.drawable.illustration_weather_rainy),
            Pair(WeatherKitConstants.CONDITION_CODE_ISOLATED_THUNDERSTORMS, R.drawable.illustration_weather_rainy),
            Pair(WeatherKitConstants.CONDITION_CODE_SEVERE_THUNDERSTORMS, R.drawable.illustration_weather_rainy),
            Pair(WeatherKitConstants.CONDITION_CODE_STRONG_STORMS, R.drawable.illustration_weather_rainy),
            Pair(WeatherKitConstants.CONDITION_CODE_SUN_SHOWERS, R.drawable.illustration_weather_rainy),
            Pair(WeatherKitConstants.CONDITION_CODE_THUNDERSTORMS, R.drawable.illustration_weather_rainy),
            Pair(WeatherKitConstants.CONDITION_CODE_TROPICALSTORM, R.drawable.illustration_weather_rainy)
    )

    /**
     * Maps DarkSky summary keys to summary strings. It has no entry for the "rain" key: getSummary
     * catches that key before reaching this table and builds an intensity-qualified rain string
     * instead. Removing that branch would make rain fall through to the unknown text.
     */
    private val darkSkySummaryMap: Map<String, Int> = hashMapOf(
            Pair(DarkSkyConstants.SUMMARY_CLEAR, R.string.weather_summary_clear),
            Pair(DarkSkyConstants.SUMMARY_PARTLY_CLOUDY, R.string.weather_summary_partly_cloudy),
            Pair(DarkSkyConstants.SUMMARY_CLOUDY, R.string.weather_summary_cloudy),
            Pair(DarkSkyConstants.SUMMARY_FOG, R.string.weather_summary_fog),
            Pair(DarkSkyConstants.SUMMARY_FOGGY, R.string.weather_summary_fog),
            Pair(DarkSkyConstants.SUMMARY_SLEET, R.string.weather_summary_sleet),
            Pair(DarkSkyConstants.SUMMARY_SNOW, R.string.weather_summary_snow),
            Pair(DarkSkyConstants.SUMMARY_WIND, R.string.weather_summary_windy)
    )

    /**
     * Gives nearly every WeatherKit code its own string, even where codes share an icon. For
     * example, Drizzle and HeavyRain both draw illustration_weather_rainy but produce different
     * summary text.
     */
    private val weatherKitSummaryMap: Map<String, Int> = hashMapOf(
            Pair(WeatherKitConstants.CONDITION_CODE_CLEAR, R.string.weather_summary_clear),
            Pair(WeatherKitConstants.CONDITION_CODE_CLOUDY, R.string.weather_summary_cloudy),
            Pair(WeatherKitConstants.CONDITION_CODE_DUST, R.string.weather_summary_dust),
            Pair(WeatherKitConstants.CONDITION_CODE_BLOWING_DUST, R.string.weather_summary_dust),
            Pair(WeatherKitConstants.CONDITION_CODE_FOG, R.string.weather_summary_fog),
            Pair(WeatherKitConstants.CONDITION_CODE_HAZE, R.string.weather_summary_haze),
            Pair(WeatherKitConstants.CONDITION_CODE_MOSTLY_CLEAR, R.string.weather_summary_mostly_clear),
            Pair(WeatherKitConstants.CONDITION_CODE_MOSTLY_CLOUDY, R.string.weather_summary_mostly_cloudy),
            Pair(WeatherKitConstants.CONDITION_CODE_PARTLY_CLOUDY, R.string.weather_summary_partly_cloudy),
            Pair(WeatherKitConstants.CONDITION_CODE_SCATTERED_THURNDERSTORMS, R.string.weather_summary_scattered_thunderstorms),
            Pair(WeatherKitConstants.CONDITION_CODE_SMOKE, R.string.weather_summary_smoke),
            Pair(WeatherKitConstants.CONDITION_CODE_SMOKY, R.string.weather_summary_smoke),
            Pair(WeatherKitConstants.CONDITION_CODE_BREEZY, R.string.weather_summary_breezy),
            Pair(WeatherKitConstants.CONDITION_CODE_WINDY, R.string.weather_summary_windy),
            Pair(WeatherKitConstants.CONDITION_CODE_DRIZZLE, R.string.weather_summary_drizzle),
            Pair(WeatherKitConstants.CONDITION_CODE_HEAVY_RAIN, R.string.weather_summary_heavy_rain),
            Pair(WeatherKitConstants.CONDITION_CODE_RAIN, R.string.weather_summary_rain),
            Pair(WeatherKitConstants.CONDITION_CODE_SHOWERS, R.string.weather_summary_showers),
            Pair(WeatherKitConstants.CONDITION_CODE_FLURRIES, R.string.weather_summary_flurries),
            Pair(WeatherKitConstants.CONDITION_CODE_SUN_FLURRIES, R.string.weather_summary_sun_flurries),
            Pair(WeatherKitConstants.CONDITION_CODE_HEAVY_SNOW, R.string.weather_summary_heavy_snow),
            Pair(WeatherKitConstants.CONDITION_CODE_MIXED_RAIN_AND_SLEET, R.string.weather_summary_mixed_rain_and_sleet),
            Pair(WeatherKitConstants.CONDITION_CODE_MIXED_RAIN_AND_SNOW, R.string.weather_summary_mixed_rain_and_snow),
            Pair(WeatherKitConstants.CONDITION_CODE_MIXED_RAINFALL, R.string.weather_summary_mixed_rainfall),
            Pair(WeatherKitConstants.CONDITION_CODE_MIXED_SNOW_AND_SLEET, R.string.weather_summary_mixed_snow_and_sleet),
            Pair(WeatherKitConstants.CONDITION_CODE_WINTRY_MIX, R.string.weather_summary_wintry_mix),
            Pair(WeatherKitConstants.CONDITION_CODE_SCATTERED_SHOWERS, R.string.weather_summary_scattered_showers),
            Pair(WeatherKitConstants.CONDITION_CODE_SCATTERED_SNOW_SHOWERS, R.string.weather_summary_scattered_snow_showers),
            Pair(WeatherKitConstants.CONDITION_CODE_SUN_SHOWERS, R.string.weather_summary_sun_showers),
            Pair(WeatherKitConstants.CONDITION_CODE_SNOW, R.string.weather_summary_snow),
            Pair(WeatherKitConstants.CONDITION_CODE_SNOW_SHOWERS, R.string.weather_summary_snow_showers),
            Pair(WeatherKitConstants.CONDITION_CODE_BLIZZARD, R.string.weather_summary_blizzard),
            Pair(WeatherKitConstants.CONDITION_CODE_BLOWING_SNOW, R.string.weather_summary_blowing_snow),
            Pair(WeatherKitConstants.CONDITION_CODE_FREEZING_DRIZZLE, R.string.weather_summary_freezing_drizzle),
            Pair(WeatherKitConstants.CONDITION_CODE_FREEZING_RAIN, R.string.weather_summary_freezing_rain),
            Pair(WeatherKitConstants.CONDITION_CODE_FRIGID, R.string.weather_summary_frigid),
            Pair(WeatherKitConstants.CONDITION_CODE_HAIL, R.string.weather_summary_hail),
            Pair(WeatherKitConstants.CONDITION_CODE_HOT, R.string.weather_summary_hot),
            Pair(WeatherKitConstants.CONDITION_CODE_HURRICANE, R.string.weather_summary_hurricane),
            Pair(WeatherKitConstants.CONDITION_CODE_ISOLATED_THUNDERSTORMS, R.string.weather_summary_isolated_thunderstorms),
            Pair(WeatherKitConstants.CONDITION_CODE_SEVERE_THUNDERSTORMS, R.string.weather_summary_severe_thunderstorms),
            Pair(WeatherKitConstants.CONDITION_CODE_STRONG_STORMS, R.string.weather_summary_strong_storms),
            Pair(WeatherKitConstants.CONDITION_CODE_THUNDERSTORMS, R.string.weather_summary_thunderstorms),
            Pair(WeatherKitConstants.CONDITION_CODE_TORNADO, R.string.weather_summary_tornado),
            Pair(WeatherKitConstants.CONDITION_CODE_TROPICALSTORM, R.string.weather_summary_tropical_storm),
            Pair(WeatherKitConstants.CONDITION_CODE_SLEET, R.string.weather_summary_sleet)
    )

    /**
     * Intensity words, read only by getPrecipIntensity, whose result is formatted into the DarkSky
     * rain summary.
     */
    private val darkSkyPrecipIntensityMap: Map<String, Int> = hashMapOf(
            Pair(DarkSkyConstants.PRECIP_INTENSITY_HEAVY, R.string.weather_precipitation_intensity_heavy),
            Pair(DarkSkyConstants.PRECIP_INTENSITY_LIGHT, R.string.weather_precipitation_intensity_light),
            Pair(DarkSkyConstants.PRECIP_INTENSITY_MEDIUM, R.string.weather_precipitation_intensity_medium)
    )

    /**
     * Maps the eight compass keys to localized bearing strings. getWindBearing uses this table
     * whatever the provider, because it takes no provider argument. Keys are exact uppercase
     * values, so "n" or "NNE" miss and the caller's fallback is returned.
     */
    private val darkSkyWindBearingMap: Map<String, Int> = hashMapOf(
            Pair(DarkSkyConstants.WIND_BEARING_E, R.string.weather_wind_bearing_e),
            Pair(DarkSkyConstants.WIND_BEARING_N, R.string.weather_wind_bearing_n),
            Pair(DarkSkyConstants.WIND_BEARING_NE, R.string.weather_wind_bearing_ne),
            Pair(DarkSkyConstants.WIND_BEARING_NW, R.string.weather_wind_bearing_nw),
            Pair(DarkSkyConstants.WIND_BEARING_S, R.string.weather_wind_bearing_s),
            Pair(DarkSkyConstants.WIND_BEARING_SE, R.string.weather_wind_bearing_se),
            Pair(DarkSkyConstants.WIND_BEARING_SW, R.string.weather_wind_bearing_sw),
            Pair(DarkSkyConstants.WIND_BEARING_W, R.string.weather_wind_bearing_w)
    )

    /**
     * Maps DarkSky precipitation types to labels. Sleet reuses the snow label, so this table
     * produces only two distinct strings.
     */
    private val darkSkyPrecipitationTypeMap: Map<String, Int> = hashMapOf(
            Pair(DarkSkyConstants.PRECIP_TYPE_RAIN, R.string.weather_precipitation_type_rain),
            Pair(DarkSkyConstants.PRECIP_TYPE_SNOW, R.string.weather_precipitation_type_snow),
            Pair(DarkSkyConstants.PRECIP_TYPE_SLEET, R.string.weather_precipitation_type_snow)
    )

    /**
     * Maps WeatherKit precipitation types to labels. The snow, sleet, hail and mixed keys share
     * the snow label, and the remaining keys give the rain label. The rain label is also
     * getPrecipType's fallback, so an unlisted key reads the same as rain.
     */
    private val weatherKitPrecipitationTypeMap: Map<String, Int> = hashMapOf(
            Pair(WeatherKitConstants.PRECIP_TYPE_CLEAR, R.string.weather_precipitation_type_rain),
            Pair(WeatherKitConstants.PRECIP_TYPE_RAIN, R.string.weather_precipitation_type_rain),
            Pair(WeatherKitConstants.PRECIP_TYPE_SNOW, R.string.weather_precipitation_type_snow),
            Pair(WeatherKitConstants.PRECIP_TYPE_SLEET, R.string.weather_precipitation_type_snow),
            Pair(WeatherKitConstants.PRECIP_TYPE_HAIL, R.string.weather_precipitation_type_snow),
            Pair(WeatherKitConstants.PRECIP_TYPE_MIXED, R.string.weather_precipitation_type_snow),
            Pair(WeatherKitConstants.PRECIP_TYPE_PRECIPITATION_UNKNOWN, R.string.weather_precipitation_type_rain)
    )

    /**
     * Runs parallel to darkSkyPrecipitationTypeMap, so each key's icon matches its label: ic_water
     * goes with the rain label and the snow illustration with the snow label. ic_water is also the
     * fallback in getPrecipTypeIcon.
     */
    private val darkSkyPrecipitationTypeIconMap: Map<String, Int> = hashMapOf(
            Pair(DarkSkyConstants.PRECIP_TYPE_RAIN, R.drawable.ic_water),
            Pair(DarkSkyConstants.PRECIP_TYPE_SNOW, R.drawable.illustration_weather_snow),
            Pair(DarkSkyConstants.PRECIP_TYPE_SLEET, R.drawable.illustration_weather_snow)
    )

    /**
     * Uses the same grouping as weatherKitPrecipitationTypeMap, so label and icon agree for every
     * key. Keys labelled snow get the snow illustration, and keys labelled rain get ic_water. Keep
     * the two tables in step when adding a type.
     */
    private val weatherKitPrecipitationTypeIconMap: Map<String, Int> = hashMapOf(
            Pair(WeatherKitConstants.PRECIP_TYPE_CLEAR, R.drawable.ic_water),
            Pair(WeatherKitConstants.PRECIP_TYPE_RAIN, R.drawable.ic_water),
            Pair(WeatherKitConstants.PRECIP_TYPE_SNOW, R.drawable.illustration_weather_snow),
            Pair(WeatherKitConstants.PRECIP_TYPE_SLEET, R.drawable.illustration_weather_snow),
            Pair(WeatherKitConstants.PRECIP_TYPE_HAIL, R.drawable.illustration_weather_snow),
            Pair(WeatherKitConstants.PRECIP_TYPE_MIXED, R.drawable.illustration_weather_snow),
            Pair(WeatherKitConstants.PRECIP_TYPE_PRECIPITATION_UNKNOWN, R.drawable.ic_water)
    )

    /**
     * Returns the drawable for a provider and summary key, with three outcomes. A known provider
     * and known key give the mapped drawable. A known provider with an unknown or null key returns
     * missingKeyResource without logging. An unknown or null provider logs a warning and also
     * returns missingKeyResource. Example: ("weatherkit", "Haze") gives illustration_weather_fog,
     * while ("darksky", "Haze") gives missingKeyResource because DarkSky keys are lowercase.
     */
    @DrawableRes
    fun getIcon(
            provider: String?,
            summaryKey: String?,
            missingKeyResource: Int = R.color.charcoal_300
    ): Int {
        // The provider is matched by exact, case-sensitive string equality. Null, or any other
        // spelling such as "DarkSky", lands in the else branch.
        return when (provider) {
            "darksky" -> darkSkyIconMap[summaryKey] ?: missingKeyResource
            "weatherkit" -> weatherKitIconMap[summaryKey] ?: missingKeyResource
            else -> run {
                Timber.w("Provider value of `$provider` is not valid")
                missingKeyResource
            }
        }
    }

    /**
     * Returns ready-to-display summary text; every branch ends in a resources.getString call.
     * precipitationIntensityKey is consulted only for the DarkSky "rain" summary and is ignored
     * for WeatherKit and unknown providers. An unrecognized key or provider yields the
     * unknown-summary string instead of failing.
     */
    fun getSummary(
            provider: String?,
            resources: Resources,
            summaryKey: String?,
            precipitationIntensityKey: String?
    ): String {
        return when (provider) {
            "darksky" -> {
                // The DarkSky branch tests null first, so a missing summary gives the unknown text
                // without a warning. The WeatherKit branch has no such test.
                when (summaryKey) {
                    null -> resources.getString(R.string.weather_summary_unknown)
                    // PRECIP_TYPE_RAIN has the value "rain", the same as SUMMARY_RAIN, so this
                    // branch catches the DarkSky rain summary. Example: summaryKey "rain" with
                    // intensity "heavy" makes getPrecipIntensity return the heavy word, which is
                    // then formatted into weather_summary_rain_with_intensity.
                    DarkSkyConstants.PRECIP_TYPE_RAIN -> {
                        val intensity = getPrecipIntensity(resources, precipitationIntensityKey)
                        // trimStart strips leading whitespace from the formatted text. When the
                        // intensity key is null, getPrecipIntensity supplies an empty string, and
                        // if the format places the intensity first, this removes the gap it would
                        // leave.
                        resources.getString(R.string.weather_summary_rain_with_intensity, intensity).trimStart()
                    }
                    else -> {
                        // The warning is only logged; execution continues to the fallback below,
                        // so an unsupported key degrades to the unknown text instead of throwing.
                        if (!darkSkySummaryMap.containsKey(summaryKey)) {
                            Timber.w("Unsupported weather summaryKey: $summaryKey")
                        }
                        // The elvis fallback covers the same miss that the check above logs, so
                        // the result is never a null resource id.
                        resources.getString(darkSkySummaryMap[summaryKey] ?: R.string.weather_summary_unknown)
                    }
                }
            }
            "weatherkit" -> {
                // HashMap.containsKey(null) is false, so a null WeatherKit summary also logs this
                // warning before falling back to the unknown text.
                if (!weatherKitSummaryMap.containsKey(summaryKey)) {
                    Timber.w("Missing WeatherKit Key = $summaryKey, reporting conditions as not known")
                }
                // A code that has an icon but no string entry would still draw its illustration in
                // getIcon while reading as unknown here, so add new codes to both WeatherKit
                // tables.
                resources.getString(weatherKitSummaryMap[summaryKey] ?: R.string.weather_summary_unknown)
            }
            else -> {
                // A null provider also ends here and gets the unknown summary, after the warning.
                Timber.w("Provider value of `$provider` is not valid")
                resources.getString(R.string.weather_summary_unknown)
            }
        }

    }

    /**
     * Resolves a bearing key through the DarkSky bearing table only. A null key returns an empty
     * string, not resultOnMissingKey; only a non-null, unrecognized key returns the caller's
     * fallback. Example: "SW" gives the weather_wind_bearing_sw string, while "SSW" logs a warning
     * and returns resultOnMissingKey.
     */
    fun getWindBearing(resources: Resources, windBearingKey: String?, resultOnMissingKey: String): String {
        return when (windBearingKey) {
            null -> ""
            else -> {
                if (!darkSkyWindBearingMap.containsKey(windBearingKey)) {
                    // The FieldReportException is passed to Timber as the logged throwable and is
                    // not thrown, so the caller still receives resultOnMissingKey.
                    Timber.w(FieldReportException("Unsupported wind bearing key: $windBearingKey"))
                    resultOnMissingKey
                } else {
                    // The !! cannot fail here: containsKey just confirmed the key, and the map's
                    // values are non-null Ints.
                    resources.getString(darkSkyWindBearingMap[windBearingKey]!!)
                }
            }
        }
    }

    /**
     * The parameter order here is key, then provider, which is the reverse of getIcon and
     * getSummary, so named arguments avoid swapped calls. Every path returns a drawable, and
     * ic_water covers null keys, unknown keys and unknown providers. Example: ("hail",
     * "weatherkit") gives the snow illustration, while ("hail", "darksky") logs and gives ic_water
     * because the DarkSky table has no hail key.
     */
    fun getPrecipTypeIcon(key: String?, provider: String?): Int {
        return when (provider) {
            "darksky" -> {
                // A null DarkSky key returns ic_water without logging. The WeatherKit branch below
                // has no null test, so a null key there logs first.
                when (key) {
                    null -> R.drawable.ic_water
                    else -> {
                        if (!darkSkyPrecipitationTypeIconMap.containsKey(key)) {
                            Timber.w(FieldReportException("Unsupported precipitation type key: $key for provider: $provider"))
                        }
                        (darkSkyPrecipitationTypeIconMap[key] ?: R.drawable.ic_water)
                    }
                }
            }
            "weatherkit" -> {
                // containsKey(null) is false, so a null WeatherKit key logs this warning before
                // the fallback below returns ic_water.
                if (!weatherKitPrecipitationTypeIconMap.containsKey(key)) {
                    Timber.w(FieldReportException("Unsupported precipitation type key: $key for provider: $provider"))
                }
                weatherKitPrecipitationTypeIconMap[key] ?: R.drawable.ic_water
            }
            else -> {
                // This warning is a plain message rather than a FieldReportException, unlike the
                // unsupported-key warnings above.
                Timber.w("Provider value of `$provider` is not valid")
                R.drawable.ic_water
            }
        }
    }

    /**
     * The label counterpart of getPrecipTypeIcon, with the same branching and null handling; every
     * fallback is the rain label. Example: ("sleet", "darksky") gives the snow label, and ("hail",
     * "darksky") logs and gives the rain label.
     */
    fun getPrecipType(resources: Resources, key: String?, provider: String?): String {
        return when (provider) {
            "darksky" -> {
                when (key) {
                    // A null DarkSky key returns the rain label without a warning, which mirrors
                    // ic_water in getPrecipTypeIcon.
                    null -> resources.getString(R.string.weather_precipitation_type_rain)
                    else -> {
                        if (!darkSkyPrecipitationTypeMap.containsKey(key)) {
                            Timber.w(FieldReportException("Unsupported precipitation type key: $key for provider: $provider"))
                        }
                        resources.getString(darkSkyPrecipitationTypeMap[key] ?: R.string.weather_precipitation_type_rain)
                    }
                }
            }
            "weatherkit" -> {
                // With no null test in this branch, a null key fails containsKey, logs, and then
                // gets the rain label.
                if (!weatherKitPrecipitationTypeMap.containsKey(key)) {
                    Timber.w(FieldReportException("Unsupported precipitation type key: $key for provider: $provider"))
                }
                resources.getString(weatherKitPrecipitationTypeMap[key] ?: R.string.weather_precipitation_type_rain)
            }
            else -> {
                Timber.w("Provider value of `$provider` is not valid")
                resources.getString(R.string.weather_precipitation_type_rain)
            }
        }
    }

    /**
     * Used only by getSummary's DarkSky rain branch. A null key returns an empty string without
     * any lookup or log. A known key returns its localized word, and a non-null unknown key logs a
     * warning and resolves R.string.empty.
     */
    private fun getPrecipIntensity(resources: Resources, precipitationIntensity: String?): String {
        return when (precipitationIntensity) {
            null -> ""
            else -> {
                if (!darkSkyPrecipIntensityMap.containsKey(precipitationIntensity)) {
                    Timber.w(FieldReportException("Unsupported precipitation intensity key: $precipitationIntensity"))
                }
                // The fallback is a string resource rather than a literal, so getString always
                // receives a valid id even for unknown intensities.
                resources.getString(darkSkyPrecipIntensityMap[precipitationIntensity] ?: R.string.empty)
            }
        }
    }

    /**
     * Raw DarkSky key values, in lowercase and compared exactly. SUMMARY_RAIN, SUMMARY_SLEET and
     * SUMMARY_SNOW share their values with the PRECIP_TYPE constants, and getSummary relies on the
     * "rain" overlap when it tests PRECIP_TYPE_RAIN.
     */
    object DarkSkyConstants {
        const val SUMMARY_CLEAR = "clear"
        const val SUMMARY_PARTLY_CLOUDY = "partly-cloudy"
        const val SUMMARY_CLOUDY = "cloudy"
        /**
         * Both the FOG and FOGGY spellings are accepted, and each maps to the same icon and
         * summary string.
         */
        const val SUMMARY_FOG = "fog"
        const val SUMMARY_FOGGY = "foggy"
        const val SUMMARY_RAIN = "rain"
        const val SUMMARY_SLEET = "sleet"
        const val SUMMARY_SNOW = "snow"
        const val SUMMARY_WIND = "wind"

        /**
         * Shared by darkSkyPrecipitationTypeMap and darkSkyPrecipitationTypeIconMap, so a new type
         * needs an entry in both tables.
         */
        const val PRECIP_TYPE_RAIN = "rain"
        const val PRECIP_TYPE_SLEET = "sleet"
        const val PRECIP_TYPE_SNOW = "snow"

        /**
         * Read only through darkSkyPrecipIntensityMap. Any other value produces the R.string.empty
         * resource in the rain summary.
         */
        const val PRECIP_INTENSITY_LIGHT = "light"
        const val PRECIP_INTENSITY_MEDIUM = "medium"
        const val PRECIP_INTENSITY_HEAVY = "heavy"

        /**
         * The eight-point compass. getWindBearing recognizes only these exact uppercase values,
         * not finer points such as "NNE".
         */
        const val WIND_BEARING_N = "N"
        const val WIND_BEARING_NE = "NE"
        const val WIND_BEARING_E = "E"
        const val WIND_BEARING_SE = "SE"
        const val WIND_BEARING_S = "S"
        const val WIND_BEARING_SW = "SW"
        const val WIND_BEARING_W = "W"
        const val WIND_BEARING_NW = "NW"
    }

    /**
     * WeatherKit condition codes in PascalCase, matched exactly against the keys of
     * weatherKitIconMap and weatherKitSummaryMap.
     */
    object WeatherKitConstants {
        const val CONDITION_CODE_FLURRIES = "Flurries"
        const val CONDITION_CODE_HEAVY_SNOW = "HeavySnow"
        const val CONDITION_CODE_SCATTERED_SNOW_SHOWERS = "ScatteredSnowShowers"
        const val CONDITION_CODE_SNOW = "Snow"
        const val CONDITION_CODE_SNOW_SHOWERS = "SnowShowers"
        const val CONDITION_CODE_BLIZZARD = "Blizzard"
        const val CONDITION_CODE_BLOWING_SNOW = "BlowingSnow"
        const val CONDITION_CODE_SUN_FLURRIES = "SunFlurries"

        const val CONDITION_CODE_CLEAR = "Clear"
        const val CONDITION_CODE_MOSTLY_CLEAR = "MostlyClear"
        const val CONDITION_CODE_FRIGID = "Frigid"
        const val CONDITION_CODE_HOT = "Hot"

        const val CONDITION_CODE_MIXED_RAIN_AND_SLEET = "MixedRainAndSleet"
        const val CONDITION_CODE_MIXED_RAIN_AND_SNOW = "MixedRainAndSnow"
        const val CONDITION_CODE_MIXED_RAINFALL = "MixedRainfall"
        const val CONDITION_CODE_MIXED_SNOW_AND_SLEET = "MixedSnowAndSleet"
        const val CONDITION_CODE_SLEET = "Sleet"
        const val CONDITION_CODE_FREEZING_DRIZZLE = "FreezingDrizzle"
        const val CONDITION_CODE_FREEZING_RAIN = "FreezingRain"
        const val CONDITION_CODE_HAIL = "Hail"
        const val CONDITION_CODE_WINTRY_MIX = "WintryMix"

        const val CONDITION_CODE_BREEZY = "Breezy"
        const val CONDITION_CODE_WINDY = "Windy"
        const val CONDITION_CODE_HURRICANE = "Hurricane"
        const val CONDITION_CODE_TORNADO = "Tornado"
        const val CONDITION_CODE_PARTLY_CLOUDY = "PartlyCloudy"
        const val CONDITION_CODE_FOG = "Fog"
        const val CONDITION_CODE_HAZE = "Haze"
        const val CONDITION_CODE_DUST = "Dust"
        const val CONDITION_CODE_BLOWING_DUST = "BlowingDust"
        const val CONDITION_CODE_SMOKE = "Smoke"
        const val CONDITION_CODE_SMOKY = "Smoky"
        const val CONDITION_CODE_CLOUDY = "Cloudy"
        const val CONDITION_CODE_MOSTLY_CLOUDY = "MostlyCloudy"

        /**
         * Each code in this group, down to TROPICALSTORM, draws illustration_weather_rainy but has
         * its own summary string.
         */
        const val CONDITION_CODE_SCATTERED_THURNDERSTORMS = "ScatteredThunderstorms"
        const val CONDITION_CODE_DRIZZLE = "Drizzle"
        const val CONDITION_CODE_HEAVY_RAIN = "HeavyRain"
        const val CONDITION_CODE_RAIN = "Rain"
        const val CONDITION_CODE_SHOWERS = "Showers"
        const val CONDITION_CODE_SCATTERED_SHOWERS = "ScatteredShowers"
        const val CONDITION_CODE_ISOLATED_THUNDERSTORMS = "IsolatedThunderstorms"
        const val CONDITION_CODE_SEVERE_THUNDERSTORMS = "SevereThunderstorms"
        const val CONDITION_CODE_STRONG_STORMS = "StrongStorms"
        const val CONDITION_CODE_SUN_SHOWERS = "SunShowers"
        const val CONDITION_CODE_THUNDERSTORMS = "Thunderstorms"
        const val CONDITION_CODE_TROPICALSTORM = "TropicalStorm"

        /**
         * Precipitation types are lowercase, unlike the condition codes. The DarkSky and
         * WeatherKit tables share the values "rain", "snow" and "sleet" but are kept apart because
         * the provider argument selects the table.
         */
        const val PRECIP_TYPE_CLEAR = "clear"
        const val PRECIP_TYPE_RAIN = "rain"
        const val PRECIP_TYPE_SNOW = "snow"
        const val PRECIP_TYPE_SLEET = "sleet"
        const val PRECIP_TYPE_HAIL = "hail"
        const val PRECIP_TYPE_MIXED = "mixed"
        /**
         * The value looked up is "precipitation"; it maps to the rain label and ic_water.
         */
        const val PRECIP_TYPE_PRECIPITATION_UNKNOWN = "precipitation"
    }
}
