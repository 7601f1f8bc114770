/*
 * Models each picker row as either the new-draft choice or a saved report, each carrying the uid
 * string that a row click reports.
 */
package com.ixlebex.android.fieldreports.home.browser.instancePicker

import com.ixlebex.android.dmodel.User
import com.ixlebex.android.room.entities.FieldReportInstanceEntity

sealed class PickerData(
    val uid: String,
    open val isSelected: Boolean
) {

    /**
     * Selected by default and keyed by a fixed uid, since it has no form behind it.
     */
    data class CreateANewDraft(override val isSelected: Boolean = true) :
        PickerData("create a new draft", isSelected)

    /**
     * Keyed by the form's uid and unselected by default; the user may be null.
     */
    data class FormInstanceData(
        val form: FieldReportInstanceEntity,
        val user: User?,
        override val isSelected: Boolean = false,
    ) : PickerData(form.uid, isSelected)
}
