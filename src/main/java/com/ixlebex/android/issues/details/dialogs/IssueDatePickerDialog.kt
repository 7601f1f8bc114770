/*
 * Builds a themed date picker and connects its positive, clear and dismiss actions to the caller's
 * callbacks. A confirmed date is passed on as a UTC ZonedDateTime, and clearing passes null.
 */
package com.ixlebex.android.issues.details.dialogs

import android.content.Context
import com.ixlebex.alloy.widget.datepicker.AlloyDatePicker
import com.ixlebex.alloy.widget.datepicker.utils.AlloyDatePickerThemeHelper
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

class IssueDatePickerDialog(private val context: Context) {

    fun build(
        title: Int,
        selection: Long?,
        showClearButton: Boolean = true,
        onDateSelected: (ZonedDateTime?) -> Unit,
        onDismiss: () -> Unit
    ): AlloyDatePicker<Long> {
        val datePickerBuilder: AlloyDatePicker.Builder<Long> = AlloyDatePicker.Builder.datePicker()
            .setTitleText(title)
            .setTheme(AlloyDatePickerThemeHelper.getDialogTheme(context))
            .isClearButtonVisible(showClearButton)

        // With a null selection the picker opens with no preselected date.
        selection?.let {
            datePickerBuilder.setSelection(selection)
        }

        val datePicker = datePickerBuilder.build()

        // The epoch millis are read in UTC, so a value of 0 becomes 1970-01-01T00:00Z.
        datePicker.addOnPositiveButtonClickListener { value ->
            onDateSelected(
                Instant.ofEpochMilli(value as Long)
                    .atZone(ZoneId.of("UTC"))
            )
        }
        datePicker.addOnDismissListener { onDismiss() }

        // Clearing reports null and then closes the picker explicitly.
        datePicker.addOnClearButtonClickListener {
            onDateSelected(null)
            datePicker.dismiss()
        }

        return datePicker
    }
}
