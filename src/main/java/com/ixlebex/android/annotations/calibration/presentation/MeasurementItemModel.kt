/*
 * One measurement list row: its text, header flag and position.
 */
package com.ixlebex.android.annotations.calibration.presentation

data class MeasurementItemModel(
    val isHeader: Boolean,
    val text: String,
    val positionInList: Int
)
