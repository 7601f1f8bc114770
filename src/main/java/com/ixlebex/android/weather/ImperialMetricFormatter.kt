/*
 * Converts inch, mile-per-hour and Fahrenheit inputs into display strings for the device's region.
 * Each string getter first calls deviceUsesImperial, which reads the country of the
 * configuration's locale. It then formats the input unchanged, or passes it through a metric
 * conversion helper first. The helpers are public and usable on their own: length keeps its
 * fraction, while speed and temperature round to whole numbers.
 */
package com.ixlebex.android.weather

import android.content.res.Resources
import com.ixlebex.android.R
import kotlin.math.roundToInt

/**
 * Formatter that changes units of measurement based on the device's current locale.
 * United States, Myanmar, and Liberia default to imperial units.
 */
class ImperialMetricFormatter {
    companion object {

        /**
         * @return "<0.00_in>" if imperial, else "<0.00_cm>"
         */
        @JvmStatic
        fun getLocaleSpecificLengthString(resources: Resources, lengthIn: Float): String {
            // Input is always in inches and only the displayed unit changes, e.g. 2 in stays 2 for
            // imperial or becomes 5.08 for metric before the string resource formats it.
            return if (deviceUsesImperial(resources)) {
                resources.getString(R.string.weather_inches_abbreviated, lengthIn)
            } else {
                resources.getString(R.string.weather_centimeters_abbreviated, convertInchesToCentimeters(lengthIn))
            }
        }

        fun convertInchesToCentimeters(lengthIn: Float): Float {
            return lengthIn * 2.54f
        }

        /**
         * @return "<0_mph>" if imperial, else "<0_kph>"
         */
        @JvmStatic
        fun getLocaleSpecificSpeedString(resources: Resources, windSpeedMph: Float): String {
            return if (deviceUsesImperial(resources)) {
                resources.getString(R.string.weather_speed_miles_per_hour, windSpeedMph.roundToInt())
            } else {
                resources.getString(R.string.weather_speed_kilometers_per_hour, convertMilesPerHourToKilometersPerHour(windSpeedMph))
            }
        }

        fun convertMilesPerHourToKilometersPerHour(speedMph: Float): Int {
            // 10 mph gives 16.09344, which rounds to 16 km/h; roundToInt throws for NaN input.
            return (speedMph * 1.609344f).roundToInt()
        }

        /**
         * @return °XX F if imperial, else °XX C
         */
        @JvmStatic
        fun getLocaleSpecificTemperatureString(resources: Resources, temperatureInFahrenheit: Float): String {
            return if (deviceUsesImperial(resources)) {
                resources.getString(R.string.weather_fahrenheit, Math.round(temperatureInFahrenheit))
            } else {
                resources.getString(R.string.weather_celsius, convertFahrenheitToCelsius(temperatureInFahrenheit))
            }
        }

        fun convertFahrenheitToCelsius(fahrenheit: Float): Int {
            // 50 °F gives (18 × 5) / 9 = 10 °C; 33 °F gives about 0.56, which rounds to 1.
            return (((fahrenheit - 32) * 5) / 9).roundToInt()
        }

        private fun deviceUsesImperial(resources: Resources): Boolean {
            // Only the region code of the locale decides, so any country other than the three
            // listed gets metric whatever the language.
            val country = resources.configuration.locale.country
            return when (country) {
                "US", "LR", "MM" -> true // United States, Liberia, Myanmar
                else -> false
            }
        }
    }
}
