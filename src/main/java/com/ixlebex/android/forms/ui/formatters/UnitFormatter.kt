/*
 * Turns lengths in inches, speeds in miles per hour and temperatures in Fahrenheit into display
 * strings in the locale's own units. Locales whose country is US, LR or MM keep the imperial
 * value; all others get a metric value from UnitConverter. Each value is converted first, then
 * rounded half-up to a number of decimal places, then formatted. A FormattingMethod picks the
 * output path: an app string resource with the number formatted in, or ICU MeasureFormat with the
 * locale and a width.
 */
package com.ixlebex.android.forms.ui.formatters

import android.content.res.Resources
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import com.ixlebex.android.forms.R
import com.ixlebex.pgfoundation.feature.forms.UnitConverter
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

object UnitFormatter {

    // All precision is in number of decimal places

    const val INCHES_PRECISION_DEFAULT = 2

    const val CM_PRECISION_DEFAULT = 2

    /**
     * Millimeters default to whole numbers, while inches and centimeters keep two places.
     */
    const val MM_PRECISION_DEFAULT = 0

    /**
     * Imperial locales get inches; others get millimeters, or centimeters when
     * convertToCentimeters is true. Only the precision for the chosen unit is used.
     */
    fun inchesInLocaleUnits(
        length: Double,
        locale: Locale,
        formattingMethod: FormattingMethod,
        convertToCentimeters: Boolean = false,
        inchPrecision: Int = INCHES_PRECISION_DEFAULT,
        cmPrecision: Int = CM_PRECISION_DEFAULT,
        mmPrecision: Int = MM_PRECISION_DEFAULT
    ): String = if (locale.localeUsesImperialUnits()) {
        val inches = length.roundToPrecision(inchPrecision)
        // String resources receive the rounded value as a Float, so the resource's own format
        // decides how many digits are shown; the ICU path gets the rounded Double and its unit.
        when (formattingMethod) {
            is FormattingMethod.LocalizedStrings ->
                formattingMethod.resources.getString(R.string.weather_inches_abbreviated, inches.toFloat())
            is FormattingMethod.IcuMeasureFormat ->
                MeasureFormat.getInstance(locale, formattingMethod.formatWidth)
                    .formatMeasures(Measure(inches, MeasureUnit.INCH))
        }
    } else {
        if (convertToCentimeters) {
            // Converting before rounding makes cmPrecision count decimal places of centimeters,
            // not of the input inches.
            val centimeters = UnitConverter.inchesToCentimeters(length).roundToPrecision(cmPrecision)
            when (formattingMethod) {
                is FormattingMethod.LocalizedStrings ->
                    formattingMethod.resources.getString(R.string.weather_centimeters_abbreviated, centimeters.toFloat())
                is FormattingMethod.IcuMeasureFormat ->
                    MeasureFormat.getInstance(locale, formattingMethod.formatWidth)
                        .formatMeasures(Measure(centimeters, MeasureUnit.CENTIMETER))
            }
        } else {
            val millimeters = UnitConverter.inchesToMillimeters(length).roundToPrecision(mmPrecision)
            when (formattingMethod) {
                is FormattingMethod.LocalizedStrings ->
                    formattingMethod.resources.getString(R.string.weather_millimeters_abbreviated, millimeters.toFloat())
                is FormattingMethod.IcuMeasureFormat ->
                    MeasureFormat.getInstance(locale, formattingMethod.formatWidth)
                        .formatMeasures(Measure(millimeters, MeasureUnit.MILLIMETER))
            }
        }
    }

    /**
     * Speed and temperature default to whole numbers, matching the toInt() passed to their string
     * resources.
     */
    const val MPH_PRECISION_DEFAULT = 0

    const val KPH_PRECISION_DEFAULT = 0

    /**
     * Create a localized string for a speed value in MPH (US, Liberia, and Myanmar use MPH) or KPH (every other
     * country, for now)
     */
    fun milesPerHourInLocaleUnits(
        speed: Double,
        locale: Locale,
        formattingMethod: FormattingMethod,
        mphPrecision: Int = MPH_PRECISION_DEFAULT,
        kphPrecision: Int = KPH_PRECISION_DEFAULT
    ): String = if (locale.localeUsesImperialUnits()) {
        val mph = speed.roundToPrecision(mphPrecision)
        // For string resources mph.toInt() truncates toward zero; at precision 0 the value is
        // already whole, but any fraction kept by a higher mphPrecision is dropped here while the
        // ICU branch still shows it.
        when (formattingMethod) {
            is FormattingMethod.LocalizedStrings ->
                formattingMethod.resources.getString(R.string.weather_speed_miles_per_hour, mph.toInt())
            is FormattingMethod.IcuMeasureFormat ->
                MeasureFormat.getInstance(locale, formattingMethod.formatWidth)
                    .formatMeasures(Measure(mph, MeasureUnit.MILE_PER_HOUR))
        }
    } else {
        // Same order as for lengths: convert to kilometers per hour, then round to kphPrecision.
        val kph = UnitConverter
            .milesPerHourToKilometersPerHour(speed)
            .roundToPrecision(kphPrecision)
        when (formattingMethod) {
            is FormattingMethod.LocalizedStrings ->
                formattingMethod.resources.getString(R.string.weather_speed_kilometers_per_hour, kph.toInt())
            is FormattingMethod.IcuMeasureFormat ->
                MeasureFormat.getInstance(locale, formattingMethod.formatWidth)
                    .formatMeasures(Measure(kph, MeasureUnit.KILOMETER_PER_HOUR))
        }
    }

    const val TEMPERATURE_F_PRECISION_DEFAULT = 0

    const val TEMPERATURE_C_PRECISION_DEFAULT = 0

    /**
     * Create a localized string for a temperature value in Fahrenheit (US, Liberia, and Myanmar use Fahrenheit) or
     * Celsius (every other country, for now)
     */
    fun temperatureInLocaleUnits(
        temperatureInFarenheit: Double,
        locale: Locale,
        formattingMethod: FormattingMethod,
        farenheitPrecision: Int = TEMPERATURE_F_PRECISION_DEFAULT,
        celsiusPrecision: Int = TEMPERATURE_C_PRECISION_DEFAULT
    ): String = if (locale.localeUsesImperialUnits()) {
        // Example: 72.5 at the default precision 0 rounds half-up to 73.0, and the resource string
        // then gets 73.
        val fahrenheit = temperatureInFarenheit.roundToPrecision(farenheitPrecision)
        when (formattingMethod) {
            is FormattingMethod.LocalizedStrings ->
                formattingMethod.resources.getString(R.string.weather_fahrenheit, fahrenheit.toInt())
            is FormattingMethod.IcuMeasureFormat ->
                MeasureFormat.getInstance(locale, formattingMethod.formatWidth)
                    .formatMeasures(Measure(fahrenheit, MeasureUnit.FAHRENHEIT))
        }
    } else {
        // Celsius comes from the unrounded Fahrenheit input, so no rounding error is carried into
        // the conversion.
        val celsius = UnitConverter
            .farenheitToCelsius(temperatureInFarenheit)
            .roundToPrecision(celsiusPrecision)
        when (formattingMethod) {
            is FormattingMethod.LocalizedStrings ->
                formattingMethod.resources.getString(R.string.weather_celsius, celsius.toInt())
            is FormattingMethod.IcuMeasureFormat ->
                MeasureFormat.getInstance(locale, formattingMethod.formatWidth)
                    .formatMeasures(Measure(celsius, MeasureUnit.CELSIUS))
        }
    }

    /**
     * Sealed so each when over it in this object is exhaustive without an else; adding a subclass
     * means every one of those branches must handle it.
     */
    sealed class FormattingMethod {
        /**
         * With [LocalizedStrings], the unit strings come from the app's string resources and the number is
         * formatted into them.
         */
        data class LocalizedStrings(val resources: Resources) : FormattingMethod()

        /**
         * With [IcuMeasureFormat], the value and its unit are formatted by ICU's [MeasureFormat] for the given
         * locale and width.
         */
        data class IcuMeasureFormat(val formatWidth: MeasureFormat.FormatWidth = MeasureFormat.FormatWidth.SHORT) :
            FormattingMethod()
    }
}

/**
 * Only the country code is checked, so language is ignored and a locale with no country uses
 * metric units.
 */
private fun Locale.localeUsesImperialUnits(): Boolean = when (country) {
    "US", "LR", "MM" -> true
    else -> false
}

private fun Double.roundToPrecision(precision: Int): Double {
    // BigDecimal(Double) keeps the exact binary value, so 2.675, stored slightly below, rounds to
    // 2.67 at precision 2; HALF_UP moves exact halves away from zero, so -0.5 at precision 0
    // becomes -1.0.
    return BigDecimal(this).setScale(precision, RoundingMode.HALF_UP).toDouble()
}
