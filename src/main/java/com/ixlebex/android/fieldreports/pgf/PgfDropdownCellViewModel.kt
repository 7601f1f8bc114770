/*
 * Holds a single-choice cell that shows the chosen preset's short label and opens a popup list of
 * presets on click. The observable value mirrors the stored value: both are set together on
 * selection or clear, and the edit listener is notified after each.
 */
package com.ixlebex.android.fieldreports.pgf

import android.content.Context
import android.view.View
import androidx.databinding.ObservableField
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.dropDown.DropdownListPopupWindow
import com.ixlebex.android.io.json.fieldreports.pgf.LayoutElementJson
import com.ixlebex.android.views.pgf.PgfUnsupportedValueNameException

class PgfDropdownCellViewModel @Throws(PgfUnsupportedValueNameException::class) constructor(
        pgfValuesRow: PgfValuesRow,
        layoutElementJson: LayoutElementJson,
        isEditable: Boolean,
        labelPrefix: String,
        context: Context,
        focusChangeOrEditedListener: PGFFocusChangeOrEditedListener,
        pgfValuesListener: PgfValueRowUpdatedListener
) : CellViewModel(pgfValuesRow, layoutElementJson, isEditable, labelPrefix, context, focusChangeOrEditedListener, pgfValuesListener) {
    val value = ObservableField<String>()

    /**
     * With no stored value, an editable cell shows an empty string, while a read-only one shows a
     * localized empty-answer placeholder. A stored value of any type is shown through toString.
     */
    init {
        value.set(
                valueObject()?.toString()
                        ?: if (isEditable) "" else context.getString(R.string.field_reports_submitted_string_empty_answer)
        )
    }

    /**
     * Presets without a short label are left out of the list. The popup is placed below the
     * clicked view using the offsets from dimension resources.
     */
    fun onClick(view: View) {
        DropdownListPopupWindow(
                view.context,
                layoutElementJson.presets.filter { it.shortLabel != null }.map { PgfDropdownListItem(it) },
                { dropdownItem ->
                    view.clearFocus()
                    // Items passed to the popup all have a label, so this branch runs for every
                    // selection made from the list.
                    dropdownItem.preset.shortLabel?.let {
                        value.set(it)
                        setValueObject(it)
                        onUnfocusedOrEdited()
                    }
                },
                {
                    // Clearing stores an empty string rather than null, and the listener is
                    // notified just as for a selection.
                    value.set("")
                    setValueObject("")
                    onUnfocusedOrEdited()
                },
                R.string.field_reports_clear_dropdown_question
        ).showAsDropDown(
                view,
                view.resources.getDimensionPixelOffset(R.dimen.dropdown_window_x_offset),
                view.resources.getDimensionPixelOffset(R.dimen.dropdown_window_y_offset)
        )
    }
}
