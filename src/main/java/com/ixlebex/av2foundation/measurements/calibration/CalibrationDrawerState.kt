package com.ixlebex.av2foundation.measurements.calibration

import com.ixlebex.av2foundation.measurements.Length
import com.ixlebex.av2foundation.measurements.MeasurementDisplayUnitType
import com.ixlebex.av2foundation.measurements.MeasurementDistanceUnit
import com.ixlebex.av2foundation.measurements.NumberIsTooLargeException
import com.ixlebex.av2foundation.measurements.Rational

/**
 * What the calibration drawer holds while a calibration is set up: a scale, or a two-point length
 * typed into one or two fields, plus the display unit and precision. [calibration] is non-null
 * only once every choice is made and valid. Each setter returns a new state; a choice that no
 * longer fits (a unit outside the new scale's system, a precision the new unit does not allow) is
 * cleared.
 */
sealed class CalibrationDrawerState {
    abstract val unit: MeasurementDisplayUnitType?
    abstract val precision: Precision?

    /** The display units that may be picked. */
    abstract val unitChoices: List<MeasurementDisplayUnitType>
    abstract val unitsEnabled: Boolean
    abstract val calibration: Calibration?

    /** A precision is picked once a unit is, from the precisions that unit allows. */
    val precisionEnabled: Boolean
        get() = unit != null
    val precisionChoices: List<Precision>
        get() = unit?.allowedPrecisions ?: emptyList()

    abstract fun setUnit(unit: MeasurementDisplayUnitType): CalibrationDrawerState
    abstract fun setPrecision(precision: Precision): CalibrationDrawerState

    protected fun Precision?.keptFor(unit: MeasurementDisplayUnitType?): Precision? =
        this?.takeIf { unit != null && it in unit.allowedPrecisions }

    data class ScaleState(
        val scale: CalibrationScale? = null,
        override val unit: MeasurementDisplayUnitType? = null,
        override val precision: Precision? = null
    ) : CalibrationDrawerState() {
        override val unitChoices: List<MeasurementDisplayUnitType>
            get() = scale?.unitSystem?.allowedDisplayUnitType() ?: emptyList()
        override val unitsEnabled: Boolean
            get() = scale != null
        override val calibration: Calibration?
            get() = if (scale != null && unit != null && precision != null &&
                unit in scale.unitSystem.allowedDisplayUnitType() && precision in unit.allowedPrecisions
            ) {
                SetScaleCalibration(scale, unit, precision)
            } else {
                null
            }

        fun setScale(scale: CalibrationScale): ScaleState {
            val keptUnit = unit?.takeIf { it in scale.unitSystem.allowedDisplayUnitType() }
            return ScaleState(scale, keptUnit, precision.keptFor(keptUnit))
        }

        override fun setUnit(unit: MeasurementDisplayUnitType): ScaleState =
            copy(unit = unit, precision = precision.keptFor(unit))

        override fun setPrecision(precision: Precision): ScaleState = copy(precision = precision)
    }

    /**
     * The length between the two points is typed in the unit's field layout
     * ([TwoPointFieldType]): one decimal field, or a whole number plus a decimal or fractional
     * part. A field that cannot be read carries its error.
     */
    data class TwoPointState(
        override val unit: MeasurementDisplayUnitType? = null,
        override val precision: Precision? = null,
        val caliperLengthField0: String = "",
        val caliperLengthField1: String = ""
    ) : CalibrationDrawerState() {
        override val unitChoices: List<MeasurementDisplayUnitType>
            get() = MeasurementDisplayUnitType.entries
        override val unitsEnabled: Boolean
            get() = true

        val caliperLengthFieldType: TwoPointFieldType?
            get() = unit?.let { TwoPointFieldType.typeFromDisplayUnit(it) }

        val caliperLengthField0Suffix: String?
            get() = when (val type = caliperLengthFieldType) {
                is TwoPointFieldType.Decimal -> type.suffix.value
                is TwoPointFieldType.IntegerAndDecimal -> type.integerSuffix.value
                is TwoPointFieldType.IntegerAndFractional -> type.integerSuffix.value
                null -> null
            }

        val caliperLengthField1Suffix: String?
            get() = when (val type = caliperLengthFieldType) {
                is TwoPointFieldType.IntegerAndDecimal -> type.decimalSuffix.value
                is TwoPointFieldType.IntegerAndFractional -> type.fractionalSuffix.value
                else -> null
            }

        val caliperLengthField0Error: CaliperFieldError?
            get() = when (caliperLengthFieldType) {
                is TwoPointFieldType.Decimal -> parse(caliperLengthField0, CaliperFieldError.DECIMAL).second
                is TwoPointFieldType.IntegerAndDecimal,
                is TwoPointFieldType.IntegerAndFractional -> parse(caliperLengthField0, CaliperFieldError.WHOLE_NUMBER).second
                null -> null
            }

        val caliperLengthField1Error: CaliperFieldError?
            get() = when (caliperLengthFieldType) {
                is TwoPointFieldType.IntegerAndDecimal -> parse(caliperLengthField1, CaliperFieldError.DECIMAL).second
                is TwoPointFieldType.IntegerAndFractional -> parse(caliperLengthField1, CaliperFieldError.MIXED_NUMBER).second
                else -> null
            }

        /** The typed length in the unit's canonical unit (inches or centimeters), when readable. */
        val caliperLength: Length?
            get() {
                val unit = unit ?: return null
                val total = when (val type = caliperLengthFieldType) {
                    is TwoPointFieldType.Decimal ->
                        parse(caliperLengthField0, CaliperFieldError.DECIMAL).first
                            ?.let { MeasurementDistanceUnit.convert(it, type.suffix.distanceUnit, unit.distanceUnit.canonicalUnit) }
                    is TwoPointFieldType.IntegerAndDecimal -> sum(
                        parse(caliperLengthField0, CaliperFieldError.WHOLE_NUMBER).first, type.integerSuffix,
                        parse(caliperLengthField1, CaliperFieldError.DECIMAL).first, type.decimalSuffix, unit
                    )
                    is TwoPointFieldType.IntegerAndFractional -> sum(
                        parse(caliperLengthField0, CaliperFieldError.WHOLE_NUMBER).first, type.integerSuffix,
                        parse(caliperLengthField1, CaliperFieldError.MIXED_NUMBER).first, type.fractionalSuffix, unit
                    )
                    null -> null
                } ?: return null
                return if (unit.distanceUnit.canonicalUnit == MeasurementDistanceUnit.CENTIMETERS) {
                    Length.Centimeters(total)
                } else {
                    Length.Inches(total)
                }
            }

        override val calibration: Calibration?
            get() {
                val unit = unit ?: return null
                val precision = precision?.takeIf { it in unit.allowedPrecisions } ?: return null
                val length = caliperLength ?: return null
                return TwoPointCalibration(length, unit, precision)
            }

        fun setCaliperLengthField0(value: String): TwoPointState = copy(caliperLengthField0 = value)

        fun setCaliperLengthField1(value: String): TwoPointState = copy(caliperLengthField1 = value)

        /** The typed fields stay as they are and are read in the new unit's layout. */
        override fun setUnit(unit: MeasurementDisplayUnitType): TwoPointState =
            copy(unit = unit, precision = precision.keptFor(unit))

        override fun setPrecision(precision: Precision): TwoPointState = copy(precision = precision)

        /**
         * Reads a field as the given kind of number: (value, null), or (null, error). An empty
         * field has neither.
         */
        private fun parse(field: String, kind: CaliperFieldError): Pair<Rational?, CaliperFieldError?> {
            if (field.isBlank()) return null to null
            return try {
                val value = when (kind) {
                    CaliperFieldError.WHOLE_NUMBER -> Rational.parseFromInt(field)
                    CaliperFieldError.DECIMAL -> Rational.parseFromDecimal(field.trim())
                    else -> Rational.parseFromMixedNumber(field)
                }
                if (value == null) null to kind else value to null
            } catch (e: NumberIsTooLargeException) {
                null to CaliperFieldError.VALUE_TOO_LARGE
            } catch (e: Exception) {
                null to kind
            }
        }

        /** Whole part plus the second field, both converted to the unit's canonical unit. */
        private fun sum(
            whole: Rational?, wholeSuffix: FieldSuffix,
            part: Rational?, partSuffix: FieldSuffix,
            unit: MeasurementDisplayUnitType
        ): Rational? {
            if (whole == null && part == null) return null
            if (caliperLengthField0Error != null || caliperLengthField1Error != null) return null
            val canonical = unit.distanceUnit.canonicalUnit
            val zero = Rational(0, 1)
            return MeasurementDistanceUnit.convert(whole ?: zero, wholeSuffix.distanceUnit, canonical) +
                MeasurementDistanceUnit.convert(part ?: zero, partSuffix.distanceUnit, canonical)
        }
    }

    companion object {
        fun scaleChoices(): List<CalibrationScale> = CalibrationScale.entries

        /** The drawer state showing a saved calibration, its length split over the unit's fields. */
        fun from(calibration: Calibration): CalibrationDrawerState = when (calibration) {
            is SetScaleCalibration -> ScaleState(calibration.scale, calibration.displayUnitType, calibration.precision)
            is TwoPointCalibration -> {
                val (field0, field1) = TwoPointFieldType.typeFromDisplayUnit(calibration.displayUnitType)
                    .getLengthFieldsValues(calibration.caliperLength)
                TwoPointState(calibration.displayUnitType, calibration.precision, field0, field1 ?: "")
            }
        }
    }
}
