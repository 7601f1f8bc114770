/*
 * Turns a stored Length into the text for one or two input fields of a two-point calibration form,
 * with the layout picked from the user's display unit. The companion factory maps each display
 * unit to a variant. Each variant reads size.value in the display unit's canonical unit and
 * converts it into its field suffix units. Mixed variants split the value into a whole part and a
 * remainder, then convert the remainder into the second field's unit.
 */
package com.ixlebex.av2foundation.measurements.calibration

import com.ixlebex.av2foundation.helpers.floatToString
import com.ixlebex.av2foundation.measurements.Length
import com.ixlebex.av2foundation.measurements.MeasurementDisplayUnitType
import com.ixlebex.av2foundation.measurements.MeasurementDistanceUnit
import com.ixlebex.av2foundation.measurements.Rational

sealed class TwoPointFieldType {
    /**
     * Matches the returned pair: Decimal has 1 field and always returns null as the second value,
     * while the mixed variants have 2 and fill both.
     */
    abstract val numOfFields: Int
    abstract fun getLengthFieldsValues(size: Length): Pair<String, String?>

    data class Decimal(val suffix: FieldSuffix, val displayUnits: MeasurementDisplayUnitType) :
        TwoPointFieldType() {
        override val numOfFields: Int = 1
        override fun getLengthFieldsValues(size: Length): Pair<String, String?> {
            // Converts from the canonical unit into the suffix unit, so the field shows the number
            // that belongs next to that suffix.
            val measurementAsRational = MeasurementDistanceUnit.convert(
                size.value,
                displayUnits.distanceUnit.canonicalUnit,
                suffix.distanceUnit
            )
            return Pair(measurementAsRational.toFloat().floatToString(), null)
        }
    }

    data class IntegerAndDecimal(
        val integerSuffix: FieldSuffix,
        val decimalSuffix: FieldSuffix,
        val displayUnits: MeasurementDisplayUnitType
    ) :
        TwoPointFieldType() {
        override val numOfFields: Int = 2
        override fun getLengthFieldsValues(size: Length): Pair<String, String?> {
            // For a FEET_AND_DECIMAL_INCHES value of 5.5 ft, if toMixedParts yields 5 and 1/2, the
            // second conversion turns the 1/2 ft remainder into 6 inches.
            val (mainValue, decimalValue) = MeasurementDistanceUnit.convert(
                size.value,
                displayUnits.distanceUnit.canonicalUnit,
                integerSuffix.distanceUnit
            ).toMixedParts()
            val decimalNumerator = MeasurementDistanceUnit.convert(
                decimalValue,
                integerSuffix.distanceUnit,
                decimalSuffix.distanceUnit
            )
            // The first field is the whole part as an Int, and the second is the inch remainder as
            // a float string.
            return Pair(mainValue.toInt().toString(), decimalNumerator.toFloat().floatToString())
        }
    }

    data class IntegerAndFractional(
        val integerSuffix: FieldSuffix,
        val fractionalSuffix: FieldSuffix,
        val displayUnits: MeasurementDisplayUnitType
    ) : TwoPointFieldType() {
        override val numOfFields: Int = 2
        override fun getLengthFieldsValues(size: Length): Pair<String, String?> {
            val (mainValue, decimalValue) = MeasurementDistanceUnit.convert(
                size.value,
                displayUnits.distanceUnit.canonicalUnit,
                integerSuffix.distanceUnit
            ).toMixedParts()
            val decimalNumerator = MeasurementDistanceUnit.convert(
                decimalValue,
                integerSuffix.distanceUnit,
                fractionalSuffix.distanceUnit
            )
            // The remainder stays a Rational, so the inch field shows a simplified fraction
            // instead of a decimal.
            return Pair(
                mainValue.toInt().toString(),
                decimalNumerator.toSimplifiedString()
            )
        }
    }

    companion object {
        /**
         * This is a `when` expression over the enum, so it must cover every display unit, and a
         * new unit will not compile until it is mapped here.
         */
        fun typeFromDisplayUnit(unit: MeasurementDisplayUnitType) = when (unit) {
            MeasurementDisplayUnitType.METER -> Decimal(FieldSuffix.M, unit)
            MeasurementDisplayUnitType.CENTIMETER -> Decimal(FieldSuffix.CM, unit)
            MeasurementDisplayUnitType.MILLIMETER -> Decimal(FieldSuffix.MM, unit)
            MeasurementDisplayUnitType.DECIMAL_INCHES -> Decimal(FieldSuffix.IN, unit)
            MeasurementDisplayUnitType.DECIMAL_FEET -> Decimal(FieldSuffix.FT, unit)
            MeasurementDisplayUnitType.FEET_AND_DECIMAL_INCHES -> IntegerAndDecimal(
                FieldSuffix.FT,
                FieldSuffix.IN,
                unit
            )
            MeasurementDisplayUnitType.FEET_AND_FRACTIONAL_INCHES -> IntegerAndFractional(
                FieldSuffix.FT,
                FieldSuffix.IN,
                unit
            )
        }
    }
}
