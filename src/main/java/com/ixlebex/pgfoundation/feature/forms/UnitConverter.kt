/*
 * Converts form input between units with stateless Double arithmetic: Fahrenheit to Celsius,
 * inches to centimeters or millimeters, miles per hour to kilometers per hour, and decimal hours
 * to and from milliseconds.
 */
package com.ixlebex.pgfoundation.feature.forms

internal object UnitConverter {
  private const val INCH_TO_CM_CONVERSION_FACTOR = 2.54
  private const val INCH_TO_MM_CONVERSION_FACTOR = 25.4
  private const val MS_PER_HOUR = 60 * 60 * 1000
  private const val MPH_TO_KPH_CONVERSION_FACTOR = 1.609344

  fun farenheitToCelsius(
    temperatureInFahrenheit: Double
  ): Double {
    // Example: 212 gives 5 * 180 / 9 = 100.
    return 5 * (temperatureInFahrenheit - 32) / 9
  }

  fun inchesToCentimeters(
    lengthInInches: Double
  ): Double {
    return lengthInInches * INCH_TO_CM_CONVERSION_FACTOR
  }

  fun inchesToMillimeters(
    lengthInInches: Double
  ): Double {
    return lengthInInches * INCH_TO_MM_CONVERSION_FACTOR
  }

  fun milesPerHourToKilometersPerHour(
    speedInMph: Double
  ): Double {
    return speedInMph * MPH_TO_KPH_CONVERSION_FACTOR
  }

  fun decimalHoursToMs(
    decimalHours: Double
  ): Double {
    return decimalHours * MS_PER_HOUR
  }

  fun msToDecimalHours(
    ms: Double
  ): Double {
    // Inverse of decimalHoursToMs: 5,400,000 ms gives 1.5.
    return ms / MS_PER_HOUR
  }
}
