/*
 * A view model for the form name that adds one FormNameItemModel_ to the controller. Its
 * FormNameDetails state changes only through copies made in updateData.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class FormDetailsNameViewModel(
        userActionRelay: PublishRelay<UserAction>,
        val isFieldValidationEnabled: Boolean
) : RelayBaseFormDetailViewModel<FormNameDetails>(FormNameDetails(), userActionRelay) {

    /**
     * The id comes from listIndex, so each position gets its own Epoxy id.
     */
    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        controller.add(
                FormNameItemModel_(this)
                        .apply { id(listIndex) }
        )
    }

    fun setFormName(formName: String?) {
        // copy changes only formName and keeps isEditable and any other fields.
        updateData { it.copy(formName = formName) }
    }

    fun setIsEditable(isEditable: Boolean) {
        updateData { it.copy(isEditable = isEditable) }
    }

    override fun detailIndex(): Int = 69
}
