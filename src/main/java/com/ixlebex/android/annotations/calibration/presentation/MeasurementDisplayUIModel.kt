package com.ixlebex.android.annotations.calibration.presentation

import com.ixlebex.av2foundation.measurements.MeasurementDisplayUnitType

/**
 * The display units offered in the calibration drawer, each with the name its dropdown shows.
 * Declared in the order the dropdown lists them.
 */
enum class MeasurementDisplayUIModel(
    val measurementDisplayUnitType: MeasurementDisplayUnitType,
    val formattedName: String
) {
    FEET_AND_FRACTIONAL_INCHES(MeasurementDisplayUnitType.FEET_AND_FRACTIONAL_INCHES, "ft' in\" (fractional)"),
    FEET_AND_DECIMAL_INCHES(MeasurementDisplayUnitType.FEET_AND_DECIMAL_INCHES, "ft' in\" (decimal)"),
    DECIMAL_FEET(MeasurementDisplayUnitType.DECIMAL_FEET, "ft (decimal)"),
    DECIMAL_INCHES(MeasurementDisplayUnitType.DECIMAL_INCHES, "in (decimal)"),
    METER(MeasurementDisplayUnitType.METER, "m"),
    CENTIMETER(MeasurementDisplayUnitType.CENTIMETER, "cm"),
    MILLIMETER(MeasurementDisplayUnitType.MILLIMETER, "mm");

    companion object {
        fun getUIEnumFromMeasurement(unit: MeasurementDisplayUnitType): MeasurementDisplayUIModel =
            entries.first { it.measurementDisplayUnitType == unit }

        /** @param unitString a [MeasurementDisplayUnitType.value], such as "ft_frac_in" */
        fun fromUnitString(unitString: String): MeasurementDisplayUIModel =
            entries.first { it.measurementDisplayUnitType.value == unitString }

        /** The UI entries of the units a drawer state offers, in this enum's order. */
        fun filterWithDrawerStateItems(unitChoices: List<MeasurementDisplayUnitType>): List<MeasurementDisplayUIModel> =
            entries.filter { it.measurementDisplayUnitType in unitChoices }
    }
}
