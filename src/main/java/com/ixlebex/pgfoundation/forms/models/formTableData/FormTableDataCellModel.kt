/*
 * Holds one table cell's value in typed slots and routes raw text input into the slot that matches
 * the cell's column, with an emptiness check over those slots.
 */
package com.ixlebex.pgfoundation.forms.models.formTableData

import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier.*

data class FormTableDataCellModel(
        val columnName: FormTableColumnIdentifier,
        val numberValue: Double?,
        val textValue: String?,
        val timespanMillisecondsValue: Double?,
        val uidValue: String?,
        val uidDisplayValue: String?
) {

    // Parses raw input according to the column kind and changes one slot only, keeping the others;
    // numeric columns store null when the input does not parse as a number.
    fun copyAndSetValue(value: String?): FormTableDataCellModel =
            when (columnName) {
                DESCRIPTION,
                ITEM,
                TRADE,
                UNIT ->
                    copy(textValue = value)
                HEADCOUNT,
                QUANTITY ->
                    copy(numberValue = value?.toDoubleOrNull())
                // Input is read as hours, so "1.5" becomes 1.5 × 3,600,000 = 5,400,000
                // milliseconds.
                TIMESPAN,
                OT_TIMESPAN ->
                    copy(timespanMillisecondsValue = value?.toDoubleOrNull()?.times(MS_PER_HOUR))
                // Only uidValue is replaced; uidDisplayValue keeps whatever text it held before.
                COMPANY_ID,
                ROLE_ID ->
                    copy(uidValue = value)
            }

    // Whitespace-only text counts as empty, but a whitespace uid does not, and uidDisplayValue is
    // ignored.
    val isEmpty: Boolean
        get() = (numberValue == null) &&
                textValue.isNullOrBlank() &&
                (timespanMillisecondsValue == null) &&
                uidValue.isNullOrEmpty()

    companion object {
        private const val MS_PER_HOUR = 60 * 60 * 1000
    }
}
