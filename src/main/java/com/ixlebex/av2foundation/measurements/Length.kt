package com.ixlebex.av2foundation.measurements

import kotlinx.serialization.Serializable

/**
 * Length is a sealed type for capturing measurement values that are expressed in a variety of
 * measurement units.
 */
@Serializable
sealed class Length {

    /**
     * Each subtype returns itself from its own unit's getter and converts for the other, so
     * callers can ask for either unit without checking the type.
     */
    abstract val centimeters: Centimeters
    abstract val inches: Inches

    abstract val value: Rational

    /**
     * @property value the magnitude contained by this length
     */
    @Serializable
    data class Centimeters(override val value: Rational) : Length() {
        constructor(value: Int) : this(Rational(value, 1))

        public override val centimeters: Centimeters
            get() = this
        public override val inches: Inches
            get() {
                // An inch is exactly 2.54 cm, so this factor is exact; 254 cm gives exactly 100
                // in.
                val valueInches = value * Rational(100, 254)
                return Inches(valueInches)
            }

        public override operator fun times(other: Int): Centimeters {
            return Centimeters(value * other)
        }

        public override operator fun times(other: Rational): Centimeters {
            return Centimeters(value * other)
        }

        public override operator fun div(other: Rational): Length {
            return Centimeters(value / other)
        }
    }

    /**
     * @property value the magnitude contained by this length
     */
    @Serializable
    data class Inches(override val value: Rational) : Length() {
        constructor(value: Int) : this(Rational(value, 1))

        public override val centimeters: Centimeters
            get() {
                // This is the inverse of the centimeter factor, with no rounding; 10 in gives
                // 2540/100 cm.
                val valueCentimeters = value * Rational(254, 100)
                return Centimeters(valueCentimeters)
            }
        public override val inches: Inches
            get() = this

        public override operator fun times(other: Int): Inches {
            return Inches(value * other)
        }

        public override operator fun times(other: Rational): Inches {
            return Inches(value * other)
        }

        public override operator fun div(other: Rational): Length {
            return Inches(value / other)
        }
    }

    abstract operator fun times(other: Int): Length

    abstract operator fun times(other: Rational): Length

    abstract operator fun div(other: Rational): Length

    fun toFloat(): Float = this.value.toFloat()

    /**
     * The value passes through Float, so the result has only single precision, not the Rational's
     * exactness.
     */
    fun toDouble(): Double = this.toFloat().toDouble()

    companion object {

        /**
         * Factory function for converting Length-like instances into Length instances.
         *
         * @param value the numeric value of the object to convert
         * @param unit the MeasurementDistanceUnit to associate with the given numeric value
         *
         * @return A subtype of Length expressed in terms of the provided MeasurementDistanceUnit
         */
        fun from(value: Rational, unit: MeasurementDistanceUnit): Length = when (unit) {
            // Only two subtypes exist, so metric units collapse to Centimeters and feet to Inches;
            // the input unit is not kept.
            MeasurementDistanceUnit.MILLIMETERS,
            MeasurementDistanceUnit.CENTIMETERS,
            MeasurementDistanceUnit.METERS -> Centimeters(MeasurementDistanceUnit.convert(value, unit, MeasurementDistanceUnit.CENTIMETERS))
            MeasurementDistanceUnit.INCHES,
            MeasurementDistanceUnit.FEET -> Inches(MeasurementDistanceUnit.convert(value, unit, MeasurementDistanceUnit.INCHES))
        }
    }
}
