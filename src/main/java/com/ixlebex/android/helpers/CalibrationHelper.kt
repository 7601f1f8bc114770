package com.ixlebex.android.helpers

import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.RegionIterator
import android.text.TextUtils
import com.ixlebex.android.annotations.Ruler
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.LinkedHashMap
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.floor
import timber.log.Timber

/**
 * Holds a pattern cache and one PathMeasure that persist across calls and are shared by every
 * caller.
 */
object CalibrationHelper {
    /**
     * Lengths are shown to the nearest 1/16 inch, truncated rather than rounded.
     */
    private const val INCH_FRACTIONAL_UNIT = 16
    /**
     * Whole feet plus 11-15/16", the widest inch part the length formatter can produce for a given
     * number of feet.
     */
    private const val LONGEST_NEARBY_STRING_FORMAT = "%s' 11-15/16\""

    private const val VALIDATE_IMPERIAL_FEET_INTEGER =
        "^(\\d+)\\\'$" //  1' (feet only)
    private const val VALIDATE_IMPERIAL_INCHES_INTEGER =
        "^(\\d+)\\\"$" // 5" (simple whole number)
    private const val VALIDATE_IMPERIAL_INCHES_DECIMAL =
        "^(\\d*\\.\\d{1,2})\\\"$" // 5.25" (decimal inches, with up to two digits after decimal)
    private const val VALIDATE_IMPERIAL_INCHES_FRACTION =
        "^(\\d*)\\-(\\d)\\/(\\d{1,2})\\\"$" // 1-3/4" (fraction inches, no feet)
    private const val VALIDATE_IMPERIAL_FEET_INTEGER_INCHES_INTEGER =
        "^(\\d+)\\\'\\s*(\\d+)\\\"$" // 1'5" (feet and inches are whole numbers)
    private const val VALIDATE_IMPERIAL_FEET_INTEGER_INCHES_FRACTION =
        "^(\\d+)\\\'\\s*(\\d*)\\-(\\d)\\/(\\d{1,2})\\\"$" // 1' 1-3/4" (feet and fraction inches)
    private const val VALIDATE_IMPERIAL_FEET_INTEGER_INCHES_DECIMAL =
        "^(\\d+)\\\'\\s*(\\d*\\.\\d{1,3})\\\"$" // 1' 6.125" (feet and decimal inches, with up to three digits after decimal)
    private const val VALIDATE_METRIC_INTEGER =
        "^(\\d+)\\s*m$" // 4m OR 4 m (simple whole number)
    private const val VALIDATE_METRIC_DECIMAL =
        "^(\\d*\\.\\d{1,4})\\s*m$" // 4.25m OR 4.25 m (decimal meters, with up to four digits after decimal)

    /**
     * Locale.US keeps '.' as the decimal separator and grouping stays off, so the output matches
     * the regexes above. Example: 5.125 becomes "5.13" with HALF_UP.
     */
    private val internalNumberFormat = NumberFormat.getInstance(Locale.US).apply {
        maximumFractionDigits = 2
        isGroupingUsed = false
        roundingMode = RoundingMode.HALF_UP
    }

    /**
     * Keyed by pattern text, and entries are never removed, so the cache never grows past the nine
     * pattern constants.
     */
    private val lazyPatterns = LinkedHashMap<String, Pattern>()
    private val pathMeasure = PathMeasure()

    /**
     * Gets a Matcher for the given string pattern and string input,
     * caching the compiled Pattern for later calls.
     */
    private fun getMatcher(patternString: String, sizeString: String): Matcher {
        return (lazyPatterns[patternString] ?: run {
            Pattern.compile(patternString).also { lazyPatterns[patternString] = it }
        }).matcher(sizeString)
    }

    /**
     * Returns true if the text string follows
     * a metric-type calibration pattern.
     *
     * @param value         calibration value string
     *
     * @return true, if the string follows a metric calibration type, otherwise false
     */
    private fun isValidMetricInput(value: String): Boolean {
        return getMatcher(VALIDATE_METRIC_INTEGER, value).matches() ||
                getMatcher(VALIDATE_METRIC_DECIMAL, value).matches()
    }

    /**
     * Returns true if the text string follows
     * a imperial-type calibration pattern.
     *
     * @param value     calibration value string
     *
     * @return true, if the string follows an imperial calibration type, otherwise false
     */
    private fun isValidImperialInput(value: String): Boolean {
        return getMatcher(VALIDATE_IMPERIAL_FEET_INTEGER, value).matches() ||
                getMatcher(VALIDATE_IMPERIAL_INCHES_INTEGER, value).matches() ||
                getMatcher(VALIDATE_IMPERIAL_INCHES_DECIMAL, value).matches() ||
                getMatcher(VALIDATE_IMPERIAL_INCHES_FRACTION, value).matches() ||
                getMatcher(VALIDATE_IMPERIAL_FEET_INTEGER_INCHES_INTEGER, value).matches() ||
                getMatcher(VALIDATE_IMPERIAL_FEET_INTEGER_INCHES_DECIMAL, value).matches() ||
                getMatcher(VALIDATE_IMPERIAL_FEET_INTEGER_INCHES_FRACTION, value).matches()
    }

    /**
     * Returns true if the text string follows
     * either a metric or imperial calibration pattern.
     *
     * @param value     calibration value string
     *
     * @return true, if the input follows a metric or imperial calibration type, otherwise false
     */
    @JvmStatic fun validateCalibrationInput(value: String): Boolean {
        return isValidMetricInput(value) || isValidImperialInput(value)
    }

    /**
     * Gets the calibration type of the given text string.
     *
     * @param value         calibration value string
     *
     * @return The CalibrationType of the given text. If the type is invalid
     * (neither metric nor imperial type) it returns CalibrationType.INVALID
     */
    @JvmStatic fun getCalibrationUnitType(value: String): CalibrationType {
        // The imperial patterns end in ' or " and the metric ones end in m, so no string matches
        // both and this order does not change the result.
        if (isValidImperialInput(value)) {
            return CalibrationType.IMPERIAL
        } else if (isValidMetricInput(value)) {
            return CalibrationType.METRIC
        }
        return CalibrationType.INVALID
    }

    /**
     * Gets calibration unit string and returns a value.
     * The value represents the converted unit value on the calibration.
     *
     * @param origValue         calibration value with unit string
     *
     * @return calibration numerical value, if parsing fails, return 0
     */
    @JvmStatic fun getCalibrationUnitValue(origValue: String): Double {
        // The comma is turned into a dot so "4,25m" parses like "4.25m". validateCalibrationInput
        // does not do this.
        val value = origValue.replace(",", ".")

        // Zero is both the empty result and the no-match result, so callers cannot tell "0m" from
        // unparsable text.
        if (TextUtils.isEmpty(value)) {
            return 0.0
        }

        // Metric results are in meters and imperial results are in inches. The caller needs the
        // unit type to read the number.
        var metricIntegerMatcher = getMatcher(VALIDATE_METRIC_INTEGER, value)
        if (metricIntegerMatcher.matches()) {
            return metricIntegerMatcher.group(1).toDouble()
        }

        var metricDecimalMatcher = getMatcher(VALIDATE_METRIC_DECIMAL, value)
        if (metricDecimalMatcher.matches()) {
            return metricDecimalMatcher.group(1).toDouble()
        }

        var imperialFeetIntegerMatcher = getMatcher(VALIDATE_IMPERIAL_FEET_INTEGER, value)
        if (imperialFeetIntegerMatcher.matches()) {
            // Example: 3' gives 36.
            return imperialFeetIntegerMatcher.group(1)
                .toDouble() * 12 // to inch unit
        }

        // Decimal and integer inches never overlap, because the decimal pattern requires a '.'.
        var imperialInchesDecimalMatcher = getMatcher(VALIDATE_IMPERIAL_INCHES_DECIMAL, value)
        if (imperialInchesDecimalMatcher.matches()) {
            return imperialInchesDecimalMatcher.group(1).toDouble()
        }

        var imperialInchesIntegerMatcher = getMatcher(VALIDATE_IMPERIAL_INCHES_INTEGER, value)
        if (imperialInchesIntegerMatcher.matches()) {
            return imperialInchesIntegerMatcher.group(1).toDouble()
        }

        var imperialInchesFractionMatcher = getMatcher(VALIDATE_IMPERIAL_INCHES_FRACTION, value)
        if (imperialInchesFractionMatcher.matches()) {
            // Example: 1-3/4" gives 1 + 3 / 4.0 = 1.75.
            return (imperialInchesFractionMatcher.group(1).toIntOrNull() ?: 0) +
                    imperialInchesFractionMatcher.group(2)
                        .toInt() / imperialInchesFractionMatcher.group(3).toDouble()
        }

        var imperialFeetInchesIntegerMatcher =
            getMatcher(VALIDATE_IMPERIAL_FEET_INTEGER_INCHES_INTEGER, value)
        if (imperialFeetInchesIntegerMatcher.matches()) {
            // Example: 1'5" gives 12 + 5 = 17.
            return imperialFeetInchesIntegerMatcher.group(1)
                .toDouble() * 12 + // to inch unit
                    imperialFeetInchesIntegerMatcher.group(2).toDouble()
        }

        var imperialFeetInchesDecimalMatcher =
            getMatcher(VALIDATE_IMPERIAL_FEET_INTEGER_INCHES_DECIMAL, value)
        if (imperialFeetInchesDecimalMatcher.matches()) {
            // Example: 1' 6.125" gives 12 + 6.125 = 18.125.
            return imperialFeetInchesDecimalMatcher.group(1)
                .toDouble() * 12 + // to inch unit
                    imperialFeetInchesDecimalMatcher.group(2).toDouble()
        }

        var imperialFeetInchesFractionMatcher =
            getMatcher(VALIDATE_IMPERIAL_FEET_INTEGER_INCHES_FRACTION, value)
        if (imperialFeetInchesFractionMatcher.matches()) {
            // Example: 1' 1-3/4" gives 12 + 1 + 0.75 = 13.75.
            return (imperialFeetInchesFractionMatcher.group(1).toDouble() *
                    12 + // to inch unit
                    (imperialFeetInchesFractionMatcher.group(2).toDoubleOrNull() ?: 0.0) +
                    (imperialFeetInchesFractionMatcher.group(3)
                        .toInt() / imperialFeetInchesFractionMatcher.group(4).toDouble()))
        }

        return 0.0
    }

    /**
     * Construct a feet string compatible with the [getCalibrationUnitValue] from two text fields
     *
     * @param feetString        String representation of feet value
     * @param inchesString      String representation of inches value
     *
     * @return a formatted string compatible with the [getCalibrationUnitValue],
     * if parsing fails, return empty string
     */
    @JvmStatic fun getImperialStringFromTextFields(feetString: String, inchesString: String): String {
        var potentialCalibrationString = ""
        try {
            // Unparsable fields count as 0. Feet get no comma replacement and must be a whole
            // number.
            var inches = inchesString.replace(",", ".").toFloatOrNull() ?: 0f
            var feet = feetString.toIntOrNull() ?: 0

            // Overflowing inches are carried into feet. Example: 1 ft and 14.5 in give 26.5, which
            // becomes 2' 2.5".
            val totalInches = inches + feet * 12

            feet = (totalInches / 12).toInt()
            inches = totalInches % 12
            // The output has one of two shapes, "2' 2\"" or "2' 2.5\"", matching the
            // feet-and-integer-inches or feet-and-decimal-inches pattern.
            potentialCalibrationString = "$feet' ${internalNumberFormat.format(inches)}\""

        } catch (e: NumberFormatException) {
        }

        // Ensure our formatted string actually parses properly before returning it, otherwise return empty string
        return potentialCalibrationString.takeIf { getCalibrationUnitValue(potentialCalibrationString) != 0.0 } ?: ""
    }

    /**
     * The value is read in inches and formatted in the default locale, so the strings are for
     * display and may use ',' as the separator.
     */
    class ImperialDisplayValue(sizeString: String) {
        val inchesDisplayString: String
        val feetDisplayString: String

        init {
            val numberFormat = getNumberFormat()
            val value = getCalibrationUnitValue(sizeString).let {
                // Metric values are in meters and are converted to inches (1 inch = 0.0254 m).
                if (getCalibrationUnitType(sizeString.replace(",", ".")) == CalibrationType.METRIC) it / 0.0254 else it
            }
            // Example: 38.75 % 12 = 2.75.
            inchesDisplayString = numberFormat.format(value % 12.0)
            // converting inches to feet, for example 38.75 inches = 3 ft 2.75 in
            // feetString will be 3
            feetDisplayString = numberFormat.format(floor(value / 12.0))
        }
    }

    /**
     * Get the feet and inches display values of a calibration
     *
     * @param sizeString the calibration unit to translate in string format, including unit type
     * i.e. imperial type : 11' 11-5/8" OR metric type: 2.5m
     * @return the feet and inches display values of a calibration
     */
    @JvmStatic fun getImperialDisplayValueFromSizeString(sizeString: String): ImperialDisplayValue {
        return ImperialDisplayValue(sizeString)
    }

    /**
     * Convert a metric string into the proper locale.
     * 1.1m in en_US should show 1.1m in en_DE should show 1,1m
     *
     * @param inCentimeters whether or not the value will be in centimeter rather than meter
     * @param value         the calibration-based value string in format of xxx.xx (ex 123.25)
     *
     * @return a localized value with a trailing unit character.
     */
    @JvmStatic fun convertMetricToProperLocale(inCentimeters: Boolean, value: String): String {
        // Expects '.' as the separator, and non-numeric text throws NumberFormatException.
        // Example: centimeters "125" gives 1.25, shown as "1.25m" in en_US and "1,25m" in de_DE.
        var metricValue = value.toDouble()
        if (inCentimeters) {
            metricValue /= 100
        }
        return "${getNumberFormat().format(metricValue)}m"
    }

    /**
     * Construct a metric string compatible with the [getCalibrationUnitValue] from a single text field
     *
     * @param inCentimeters indicates whether we are calibrating in centimeters
     * @param value         the string value in centimeters
     *
     * @return a formatted string compatible with the [getCalibrationUnitValue],
     * if parsing fails, return empty string
     */
    @JvmStatic fun getMetricStringFromTextField(inCentimeters: Boolean, value: String): String {
        return try {
            // Empty input becomes 0, giving "0m", which parses to 0, so the result is "".
            val length = value.takeIf { it.isNotEmpty() }?.replace(",", ".")?.toDouble() ?: 0.0
            // Two fraction digits in meters means a centimeter input under 0.5 rounds to "0m" and
            // returns "". Example: "0.4" gives 0.004, which becomes "0m".
            val potentialCalibrationString = "${internalNumberFormat.format((if (inCentimeters) length / 100 else length))}m"

            // Ensure our formatted string actually parses properly before returning it, otherwise return empty string
            potentialCalibrationString.takeIf { getCalibrationUnitValue(potentialCalibrationString) != 0.0 } ?: ""
        } catch (e: NumberFormatException) {
            Timber.e(e)
            ""
        }
    }

    /**
     * Returns a metric string
     *
     */
    class MetricDisplayValue(sizeString: String) {
        val isCentimeter: Boolean
        val displayString: String

        init {
            val calibrationUnitValue = getCalibrationUnitValue(sizeString).let {
                // Imperial values are in inches and are converted to meters (1 inch = 0.0254 m).
                if (getCalibrationUnitType(sizeString.replace(",", ".")) == CalibrationType.IMPERIAL) it * 0.0254 else it
            }
            // Values under 1 are shown in centimeters. Example: 0.25 shows "25".
            isCentimeter = calibrationUnitValue < 1
            displayString = if (isCentimeter) {
                val value = calibrationUnitValue * 100
                getNumberFormat().format(value)
            } else {
                getNumberFormat().format(calibrationUnitValue)
            }
        }
    }

    /**
     * get the metric value string of a calibration
     *
     * @param sizeString the calibration unit to translate in string format with unit type
     * i.e. imperial type : 11' 11-5/8" OR metric type: 2.5m
     * @return the metric value string of a calibration
     */
    @JvmStatic fun getMetricDisplayValueFromSizeString(sizeString: String): MetricDisplayValue {
        return MetricDisplayValue(sizeString)
    }

    /**
     * This is the method that is called when you need to get the display string for a calibration.
     * It uses the type of calibration and the path of the drawn annotation to compute the
     * length or the area based on a flag.
     *
     * @param calibration the calibration annotation that we are extracting info from
     * @param path        the region that was drawn for the measure item
     * @param isArea      flag denoting whether we are calculating for an area or length
     */
    @JvmStatic fun getDisplayString(calibration: Ruler?, path: Path, isArea: Boolean): String? {
        // measurement scales path units to calibration units. A missing or non-positive scale
        // yields no string.
        if (calibration == null || calibration.measurement <= 0) {
            return null
        }
        var measurement = calibration.measurement
        val measureValue = if (isArea) {
            // The area is already scaled by measurement squared inside getPathAreaSize.
            getPathAreaSize(calibration, path)
        } else {
            // The shared PathMeasure is reset to this path, left open. length covers only the
            // first contour.
            pathMeasure.setPath(path, false)
            pathMeasure.length * measurement
        }

        return getFormattedDisplayString(calibration.unitType, measureValue, isArea)
    }

    /**
     * This method gets the correct formatting given a type of calibration, measure value for length or area.
     *
     * @param unitType     the type of calibration (metric, imperial, etc)
     * @param measureValue the length, area value of the measure annotation
     * @param isArea       flag denoting whether the value is length or area
     *
     * @return a string for display based on the parameters
     */
    fun getFormattedDisplayString(
        unitType: CalibrationType,
        measureValue: Float,
        isArea: Boolean
    ): String? {
        return when (unitType) {
            CalibrationType.IMPERIAL -> {
                if (isArea) {
                    // 0.00694444 is the correct value to get from square inches to square feet
                    val measureString =
                        getNumberFormat().format(measureValue * 0.00694444)
                    String.format("%sft", measureString)
                } else {
                    getDisplayImperialLengthString(measureValue)
                }
            }
            CalibrationType.METRIC -> {
                // Length and area both get the "m" suffix.
                val measureString = getNumberFormat().format(measureValue)
                String.format("%sm", measureString)
            }
            CalibrationType.INVALID -> null
        }
    }


    /**
     * This returns the greatest common divisor for two numbers
     * It uses the Euclidean algorithm.
     *
     * @param p the first number
     * @param q the second number
     * @return the greatest common divisor
     */
    private fun gcd(p: Int, q: Int): Int {
        // Here p is 1..15 and q is 16, so the reduced denominator is 2, 4, 8 or 16. Example:
        // gcd(4, 16) = 4, so 4/16 becomes 1/4.
        return if (q == 0) p else gcd(q, p % q)
    }

    /**
     * Calculates the area of the path.
     *
     * @return The size of the path's area in square units, or 0 if no calibration has been set
     */
    private fun getPathAreaSize(calibration: Ruler?, path: Path): Float {
        if (calibration == null) {
            return 0f
        }

        val measurement = calibration.measurement

        val region = Region()
        val bounds = RectF()
        // The bounds are truncated to ints for the clip region, so the area is counted in
        // whole-unit cells.
        path.computeBounds(bounds, true)
        // clip the region to the path's bounds, then sum the areas of its rectangles
        region.setPath(path, Region(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt()))
        val regionIterator = RegionIterator(region)
        var measureValue = 0f
        val currRect = Rect()
        while (regionIterator.next(currRect)) {
            // Each side is scaled before multiplying. Example: a 10×20 cell with measurement 0.5
            // adds 5 × 10 = 50.
            measureValue += (currRect.width() * measurement) * (currRect.height() * measurement)
        }
        return measureValue
    }

    /**
     * This method gets a string value to represent imperial length measurement.
     *
     * @param measureValue the value of the length in inches
     * @return the display string
     */
    private fun getDisplayImperialLengthString(measureValue: Float): String {
        //if length is zero, return no value string
        if (measureValue == 0f) return ""

        // Example: 38.8 gives 3 feet and 2.8 inches. 0.8 × 16 = 12.8 truncates to 12, reduced to
        // 3/4, giving "3' 2-3/4\"".
        val feet = (measureValue / 12f).toInt()
        val inches = measureValue % 12f
        val fractionalInches = (inches % 1 * INCH_FRACTIONAL_UNIT).toInt()
        val wholeInches = inches.toInt()

        return if (fractionalInches > 0) {
            val gcd = gcd(fractionalInches, INCH_FRACTIONAL_UNIT)
            if (feet == 0) {
                String.format("%d-%d/%d\"", wholeInches, fractionalInches / gcd, INCH_FRACTIONAL_UNIT / gcd)
            } else {
                String.format("%s' %d-%d/%d\"", feet, wholeInches, fractionalInches / gcd, INCH_FRACTIONAL_UNIT / gcd)
            }
        } else {
            if (feet == 0) {
                String.format("%d\"", wholeInches)
            } else {
                // There is no space between feet and inches here, e.g. "3'2\"". The parsing
                // patterns accept that because they allow optional whitespace.
                String.format("%s'%d\"", feet, wholeInches)
            }
        }
    }

    /**
     * This gets the greatest length string value which can be displayed for the given calibration
     * value.
     *
     * @param calibration    the calibration annotation item
     * @param path           the path for the drawn measure item
     */
    @JvmStatic fun getLongestNearbyDisplayString(calibration: Ruler?, path: Path, isArea: Boolean): String? {
        if (calibration == null || calibration.measurement <= 0) {
            return null
        }
        var measurement = calibration.measurement
        val measureValue = if (isArea) {
            getPathAreaSize(calibration, path)
        } else {
            // Uses its own PathMeasure and leaves the shared instance untouched.
            PathMeasure(path, false).length * measurement
        }
        return getLongestNearbyFormattedString(calibration.unitType, measureValue, isArea)
    }

    /**
     * This gets the greatest length string value which can be displayed for the given calibration
     * value and length.
     *
     * @param unitType the type of calibration (metric, imperial, etc)
     * @param measureValue the calculated value of the length
     * @return the underspecified display string
     */
    private fun getLongestNearbyFormattedString(unitType: CalibrationType, measureValue: Float, isArea: Boolean): String? {
        return when (unitType) {
            CalibrationType.IMPERIAL -> if (isArea) {
                getFormattedDisplayString(unitType, measureValue, isArea)
            } else {
                // Only imperial length gets the widest placeholder. Area and metric use the normal
                // formatting.
                getLongestNearbyImperialLengthString(measureValue)
            }
            CalibrationType.METRIC -> getFormattedDisplayString(unitType, measureValue, isArea)
            CalibrationType.INVALID -> null
        }
    }

    /**
     * Get the normal NumberFormat for standard use (3.123 => 3.12)
     */
    private fun getNumberFormat(): NumberFormat {
        // A new instance each call in the default locale, with no rounding mode set, so
        // NumberFormat's HALF_EVEN applies. Example: 3.125 gives "3.12".
        val numberFormat = NumberFormat.getInstance(Locale.getDefault())
        numberFormat.maximumFractionDigits = 2
        numberFormat.isGroupingUsed = false
        return numberFormat
    }

    /**
     * This gets the eventual imperial length display string by taking the whole feet
     * of the length and appending the largest inch value to it.
     *
     * @param measureValue the length
     *
     * @return the underspecified display string
     */
    private fun getLongestNearbyImperialLengthString(measureValue: Float): String {
        //if length is zero, return no value string
        return if (measureValue == 0f) "" else String.format(LONGEST_NEARBY_STRING_FORMAT,  (measureValue / 12).toInt())

    }
}
