/*
 * Converts measurements taken in surface units into real-world lengths and areas, and formats them
 * as display strings. A calibration is stored as a pair: a real-world Length and the surface
 * distance it spans. The ratio of the two is the scale. Companion factories build that pair from a
 * two-point caliper annotation, a set scale, or raw numbers. Instance methods convert to
 * centimeters for metric display types and to inches otherwise, then pass the value to the
 * companion formatters. The formatters round the value to the precision and append unit marks, and
 * they assume inches for imperial types and centimeters for metric types.
 */
package com.ixlebex.av2foundation.measurements

import com.ixlebex.av2foundation.annotations.AreaMeasurable
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.LengthMeasurable
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.geometry.roundFloat
import com.ixlebex.av2foundation.helpers.floatToString
import com.ixlebex.av2foundation.measurements.calibration.SetScaleCalibration
import com.ixlebex.av2foundation.measurements.calibration.TwoPointCalibration

import kotlinx.serialization.Serializable
import kotlin.math.pow

/**
 * realWorldDistance divided by surfaceDistance is the real-world length of one surface unit. Every
 * conversion below multiplies by that ratio, or by its square for areas.
 */
@Serializable
data class CalibratedContext(
    val realWorldDistance: Length,
    val surfaceDistance: Float,
    val precision: Rational,
    val measurementDisplayUnitType: MeasurementDisplayUnitType
) : CalibrationContext {
    companion object {
        // square inches in a square foot (12*12)
        private const val SQIN_IN_SQFT = 144

        /**
         * Each check throws IllegalStateException with its message. It fails when the caliper is
         * not bound as a CALIBRATION entity or its meta is not LengthMeasurable. The caliper's
         * measured surface length becomes surfaceDistance, so the real caliper length divided by
         * it is the scale.
         */
        fun createTwoPointCalibratedContext(
            calibration: TwoPointCalibration,
            caliperAnnotation: PgbsAnnotation
        ): CalibratedContext {
            check(caliperAnnotation.boundEntityType == BoundEntityType.CALIBRATION) {
                "caliper must have boundEntityType of CALIBRATION"
            }
            check(caliperAnnotation.meta is LengthMeasurable) {
                "caliper markup is not length measurable"
            }

            val caliperPixelLength = (caliperAnnotation.meta as LengthMeasurable).measurementInUnits
            return CalibratedContext(
                calibration.caliperLength,
                caliperPixelLength,
                calibration.precision.rational,
                calibration.displayUnitType
            )
        }

        /**
         * Because surfaceDistance is fixed at 1, getDistance reduces to realLength times the
         * surface units.
         */
        fun createScaleCalibratedContext(
            calibration: SetScaleCalibration,
            surfaceWidth: Length
        ): CalibratedContext {
            // real-world length of one surface unit
            val realLength = surfaceWidth / calibration.scale.rational
            return CalibratedContext(
                realLength,
                1f,
                calibration.precision.rational,
                calibration.displayUnitType
            )
        }

        /**
         * The unit of the raw number depends on the display type: centimeters when metric, inches
         * otherwise. These are the units getDistance reads back, so passing 5 with CENTIMETER
         * means 5 cm.
         */
        fun createTwoPointCalibratedContext(
            realWorldDistance: Rational,
            surfaceDistance: Float,
            precision: Rational,
            measurementDisplayUnitType: MeasurementDisplayUnitType
        ): CalibratedContext {

            val realWorldLength = if (measurementDisplayUnitType.isMetric()) {
                Length.Centimeters(realWorldDistance)
            } else {
                Length.Inches(realWorldDistance)
            }

            return CalibratedContext(
                realWorldDistance = realWorldLength,
                surfaceDistance = surfaceDistance,
                precision = precision,
                measurementDisplayUnitType = measurementDisplayUnitType
            )
        }

        /**
         * The quotient is computed in Double and turned into a Rational before delegating with
         * surfaceDistance 1. For example, surfaceWidth 100 at scale 50 gives 2 cm or 2 inches per
         * surface unit, depending on the display type.
         */
        fun createScaleCalibratedContext(
            scale: Rational,
            precision: Rational,
            measurementDisplayUnitType: MeasurementDisplayUnitType,
            surfaceWidth: Float
        ): CalibratedContext {

            return createTwoPointCalibratedContext(
                realWorldDistance = Rational.from(surfaceWidth / scale.toDouble()),
                surfaceDistance = 1f,
                precision = precision,
                measurementDisplayUnitType = measurementDisplayUnitType

            )
        }

        /**
         * A denominator of 1 means whole-number precision, so toInt drops the fractional digits.
         * Callers pass a value already rounded by roundToNearestDecimal.
         */
        private fun handleWholeNumberPrecision(roundedDistance: Float, precision: Rational): String {
            return if (precision.den == 1) {
                roundedDistance.toInt().toString()
            } else {
                roundedDistance.floatToString()
            }
        }

        /**
         * Rounds the distance to the nearest multiple of 1/den of the desired precision
         * and returns it as a fraction with that denominator, reduced by common factors of 2.
         */
        fun roundToNearestFractional(distance: Float, precision: Rational): Rational {
            // denominator of the desired precision, e.g. 16 for 1/16
            val displayPrecisionDenominator = precision.den.toFloat()

            // round the distance to the nearest multiple of 1/den
            // e.g. 3.2 with a precision of 1/16 becomes 3.1875 (3 + 3/16)
            val displayPrecisionRounding = kotlin.math.round(distance * displayPrecisionDenominator) / displayPrecisionDenominator

            // express the rounded distance as a count of 1/den units, e.g. 3.1875 becomes 51
            var outNumerator = (displayPrecisionRounding * precision.den).toInt()
            // kotlin.math.round sends ties to the even count. For example, 3.03125 at 1/16 is 48.5
            // sixteenths and becomes 48, which reduces to 3/1.
            var outDenominator = precision.den

            // reduce the fraction while numerator and denominator are both even, e.g. 4/16 becomes 1/4
            while (outNumerator % 2 == 0 && outDenominator % 2 == 0) {
                // A zero numerator halves the denominator down to 1, so 0/16 becomes 0/1. The loop
                // stops as soon as the denominator is odd.
                outNumerator /= 2
                outDenominator /= 2
            }
            return Rational(outNumerator, outDenominator)
        }

        /**
         * Decimal places equal the digit count of the denominator minus one. A denominator of 100
         * gives 2 places, 16 gives 1, and 8 or 1 gives 0.
         */
        private fun roundToNearestDecimal(distance: Float, precision: Rational): Float {
            // number of decimal places derived from the digit count of the precision denominator
            val nSigDigits = precision.den.toString().length - 1
            return roundFloat(distance, nSigDigits)
        }

        private fun formatToDecimalFeet(distance: Float, precision: Rational): String {
            // Dividing the inch value by 12 yields feet, and the feet are what get rounded and
            // tick-marked. For example, 30 inches at precision 1/100 gives 2.5 feet.
            val distanceInInches = distance / 12.0f
            val roundedDistance = roundToNearestDecimal(
                distanceInInches,
                precision
            )
            return "${handleWholeNumberPrecision(roundedDistance, precision)}${TypeString.FOOT_TICK.abbr}"
        }

        /**
         * The value is rounded to a reduced fraction of an inch and split into feet, whole inches
         * and a fractional remainder. For example, 40.2 at 1/16 rounds to 643/16, leaving
         * remainder 3, 40 whole inches, 3 feet and 4 inches. That gives 3 feet, a space, then
         * 4-3/16 and the inch tick. A value of 0.25 becomes 1/4 with no leading zero.
         */
        fun formatToFeetFractionalInches(distance: Float, precision: Rational): String {
            val nearestFractionInches = roundToNearestFractional(distance, precision)
            val numerator = nearestFractionInches.num
            val denominator = nearestFractionInches.den
            val remainderNumerator = numerator % denominator
            val remainderInWholeInches = numerator - remainderNumerator
            val nWholeInches = remainderInWholeInches / denominator
            val nFeet = nWholeInches / 12
            val nInchesRoundedToInt = nWholeInches - (nFeet * 12)

            var fullString = ""
            if (nFeet > 0) {
                fullString += "$nFeet${TypeString.FOOT_TICK.abbr}"
                if (nInchesRoundedToInt > 0 || remainderNumerator > 0) {
                    fullString += " "
                }
            }

            // The whole-inch count is written when it is nonzero or when there is no fraction. So
            // exactly 36 inches gives the foot part directly followed by 0 and the inch tick, and
            // 0 gives just 0 and the tick.
            if (nInchesRoundedToInt > 0 || remainderNumerator == 0) {
                fullString += "$nInchesRoundedToInt"
            }

            if (nInchesRoundedToInt > 0 && remainderNumerator > 0) {
                fullString += "-"
            }

            if (remainderNumerator > 0) {
                fullString += "$remainderNumerator/$denominator"
            }

            fullString += TypeString.INCH_TICK.abbr
            return fullString
        }

        fun formatToDecimalInches(distance: Float, precision: Rational): String {

            val roundedDistance = roundToNearestDecimal(
                distance,
                precision
            )
            return "${handleWholeNumberPrecision(roundedDistance, precision)}${TypeString.INCH_TICK.abbr}"
        }

        /**
         * The total is rounded first and feet are the truncated quotient by 12. For example, 40.26
         * at 1/10 rounds to 40.3, giving 3 feet and 4.3 inches.
         */
        private fun formatToFeetDecimalInches(distance: Float, precision: Rational): String {

            val roundedDistance = roundToNearestDecimal(
                distance,
                precision
            )

            val nFeet = (roundedDistance / 12f).toInt()

            // Float remainder can leave residue such as 4.2999, so it is rounded again to the same
            // precision.
            val remainder = roundToNearestDecimal(
                roundedDistance % 12,
                precision
            )

            var fullString = ""
            if (nFeet > 0) {
                fullString += "$nFeet${TypeString.FOOT_TICK.abbr}"
                if (remainder > 0f) {
                    fullString += " "
                }
            }

            // A whole number of feet shows only the foot part, and zero yields an empty string
            // because both parts are skipped.
            if (remainder > 0f) {
                fullString += "${handleWholeNumberPrecision(remainder, precision)}${TypeString.INCH_TICK.abbr}"
            }

            return fullString
        }

        /**
         * Metric lengths arrive in centimeters from getDistance. The millimeter and meter variants
         * scale by 10 and by 1/100.
         */
        private fun formatToCentimeters(distance: Float, precision: Rational): String {
            return formatMetric(distance, precision, TypeString.CENTIMETER.abbr)
        }

        private fun formatToMillimeter(distance: Float, precision: Rational): String {
            // convert from cm to mm
            return formatMetric(distance * 10, precision, TypeString.MILLIMETER.abbr)
        }

        private fun formatToMeter(distance: Float, precision: Rational): String {
            // convert from cm to m
            return formatMetric(distance / 100f, precision, TypeString.METER.abbr)
        }

        private fun formatToAreaCentimeters(area: Float, precision: Rational): String {
            return formatMetric(area, precision, TypeString.CENTIMETER.abbr)
        }

        /**
         * Area factors are the squares of the length factors: 1 cm² is 100 mm² and 1 m² is 10000
         * cm². The caller appends the superscript 2.
         */
        private fun formatToAreaMillimeter(area: Float, precision: Rational): String {
            // convert from cm to mm
            return formatMetric(area * 100, precision, TypeString.MILLIMETER.abbr)
        }

        private fun formatToAreaMeter(area: Float, precision: Rational): String {
            // convert from cm to m
            return formatMetric(area / 10000f, precision, TypeString.METER.abbr)
        }

        private fun formatMetric(
            distance: Float,
            precision: Rational,
            typeString: String
        ): String {
            val roundedDistance = roundToNearestDecimal(
                distance,
                precision
            )
            return "${handleWholeNumberPrecision(roundedDistance, precision)}$typeString"
        }

        // area precision defaults to squareinches for Imperial measurements
        private fun formatAreaDecimalUS(area: Float, precision: Rational): String {

            val roundedInSquareInch = roundToNearestDecimal(
                area,
                precision
            )
            // The switch to feet is decided on the rounded square inches, but the feet value is
            // converted from the raw area. For example, 300 square inches at 1/100 gives 2.08 with
            // the foot abbreviation.
            return if (roundedInSquareInch >= SQIN_IN_SQFT) {
                val remainder = roundToNearestDecimal(
                    area / SQIN_IN_SQFT,
                    precision
                )
                val precisionString = remainder.floatToString()
                "$precisionString${TypeString.FOOT_ABBR.abbr}"
            } else {
                val precisionString = roundedInSquareInch.floatToString()
                "$precisionString${TypeString.INCH_ABBR.abbr}"
            }
        }

        /**
         * The area is snapped to a fraction of a square inch and printed with Float.toString. So
         * 2.3 at 1/4 becomes 9/4 and prints as 2.25. At 144 or more it is divided by 144 and
         * rounded to 3 places.
         */
        private fun formatAreaFractionUS(area: Float, precision: Rational): String {

            val squareInchesInRational = roundToNearestFractional(
                area,
                precision
            )

            return if (squareInchesInRational.toFloat() >= SQIN_IN_SQFT) {
                val numerator = squareInchesInRational.num.toFloat()
                val denominator = (squareInchesInRational.den * SQIN_IN_SQFT)
                roundFloat(numerator / denominator, 3).toString() +
                    TypeString.FOOT_ABBR.abbr
            } else {
                (squareInchesInRational.num.toFloat() / squareInchesInRational.den).toString() + TypeString.INCH_ABBR.abbr
            }
        }

        /**
         * Metric unit values get a 1/1000000000 precision, which is 9 decimal places. Other types
         * use 1 over the distance's own denominator, so an 27/8 calibration keeps its eighths in
         * the fractional formatter.
         */
        fun formatCalibrationToString(
            distance: Rational,
            measurementDisplayUnitType: MeasurementDisplayUnitType
        ): String {
            val precision = if (measurementDisplayUnitType.value in arrayOf("mm", "cm", "m")) {
                Rational(1, 1000000000)
            } else {
                Rational(1, distance.den)
            }
            return formatLengthToString(
                distance.toFloat(),
                precision,
                measurementDisplayUnitType
            )
        }

        fun formatLengthToString(
            distance: Float,
            precision: Rational,
            measurementDisplayUnitType: MeasurementDisplayUnitType
        ): String {
            // The when has no else branch, so each new MeasurementDisplayUnitType value needs its
            // own branch here and in formatAreaToString.
            return when (measurementDisplayUnitType) {
                MeasurementDisplayUnitType.DECIMAL_FEET -> {
                    formatToDecimalFeet(distance, precision)
                }
                MeasurementDisplayUnitType.FEET_AND_FRACTIONAL_INCHES -> {
                    formatToFeetFractionalInches(distance, precision)
                }
                MeasurementDisplayUnitType.DECIMAL_INCHES -> {
                    formatToDecimalInches(distance, precision)
                }
                MeasurementDisplayUnitType.FEET_AND_DECIMAL_INCHES -> {
                    formatToFeetDecimalInches(distance, precision)
                }
                MeasurementDisplayUnitType.CENTIMETER -> {
                    formatToCentimeters(distance, precision)
                }
                MeasurementDisplayUnitType.MILLIMETER -> {
                    formatToMillimeter(distance, precision)
                }
                MeasurementDisplayUnitType.METER -> {
                    formatToMeter(distance, precision)
                }
            }
        }

        fun formatAreaToString(
            area: Float,
            precision: Rational,
            measurementDisplayUnitType: MeasurementDisplayUnitType
        ): String {
            // All three decimal imperial types share formatAreaDecimalUS, so areas are never split
            // into feet plus inches.
            val labelString = when (measurementDisplayUnitType) {
                MeasurementDisplayUnitType.DECIMAL_FEET -> {
                    formatAreaDecimalUS(area, precision)
                }
                MeasurementDisplayUnitType.FEET_AND_FRACTIONAL_INCHES -> {
                    formatAreaFractionUS(area, precision)
                }
                MeasurementDisplayUnitType.DECIMAL_INCHES -> {
                    formatAreaDecimalUS(area, precision)
                }
                MeasurementDisplayUnitType.FEET_AND_DECIMAL_INCHES -> {
                    formatAreaDecimalUS(area, precision)
                }
                MeasurementDisplayUnitType.CENTIMETER -> {
                    formatToAreaCentimeters(area, precision)
                }
                MeasurementDisplayUnitType.MILLIMETER -> {
                    formatToAreaMillimeter(area, precision)
                }
                MeasurementDisplayUnitType.METER -> {
                    formatToAreaMeter(area, precision)
                }
            }
            // The superscript is appended after the unit abbreviation, so every label ends in a
            // squared unit.
            return "$labelString\u00B2" // superscript 2
        }
    }

    fun getMeasurementString(annotation: PgbsAnnotation): String {
        // AreaMeasurable is tested first, so a meta implementing both interfaces is shown as an
        // area. Any other meta yields a question mark.
        return when (val meta = annotation.meta) {
            is AreaMeasurable -> areaHumanString(meta.measurementInUnits)
            is LengthMeasurable -> lengthHumanString(meta.measurementInUnits)
            else -> "?"
        }
    }

    /**
     * For example, a 200-unit caliper spanning 10 inches gives 0.05 inch per unit, so 50 units is
     * 2.5 inches. A zero surfaceDistance produces Infinity or NaN through float division rather
     * than an exception.
     */
    override fun getDistance(surfaceUnits: Float): Float {
        return if (measurementDisplayUnitType.isMetric()) {
            (realWorldDistance.centimeters.toFloat() / surfaceDistance) * surfaceUnits
        } else {
            realWorldDistance.inches.toFloat() / surfaceDistance * surfaceUnits
        }
    }

    /**
     * Unlike getDistance, this method and getDistanceInInches ignore the display type and always
     * return the named unit.
     */
    override fun getDistanceInCentimeters(surfaceUnits: Float): Float {
        return (realWorldDistance.centimeters.toFloat() / surfaceDistance) * surfaceUnits
    }

    override fun getDistanceInInches(surfaceUnits: Float): Float {
        return (realWorldDistance.inches.toFloat() / surfaceDistance) * surfaceUnits
    }

    /**
     * Area scales with the square of the length ratio. At 0.05 inch per unit, one square unit is
     * 0.0025 square inches, so 400 square units is 1 square inch.
     */
    override fun getAreaDistance(surfaceUnits: Float): Float {
        return if (measurementDisplayUnitType.isMetric()) {
            (realWorldDistance.centimeters.toFloat().pow(2).toFloat() / surfaceDistance.pow(2)) * surfaceUnits
        } else {
            realWorldDistance.inches.toFloat().pow(2).toFloat() / surfaceDistance.pow(2) * surfaceUnits
        }
    }

    override fun lengthHumanString(surfaceUnits: Float): String {
        // The value is in centimeters or inches to match what formatLengthToString expects for
        // this display type.
        val lengthInDisplayUnit = getDistance(surfaceUnits)
        return formatLengthToString(
            distance = lengthInDisplayUnit,
            precision = precision,
            measurementDisplayUnitType = measurementDisplayUnitType
        )
    }

    override fun areaHumanString(surfaceUnits: Float): String {

        // The area is in square centimeters or square inches, which is what the area formatters
        // expect before any conversion to mm², m² or square feet.
        val areaDistance = getAreaDistance(surfaceUnits)
        return formatAreaToString(
            area = areaDistance,
            precision = precision,
            measurementDisplayUnitType = measurementDisplayUnitType
        )
    }
}
