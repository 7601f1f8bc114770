package com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog.dialogs

import com.ixlebex.android.forms.domain.models.FormAssigneeDisplayModel

/**
 * Sealed, so a when over it must handle every sub-dialog case.
 */
sealed class FormUserRoleCompanyDialogSubDialog {
    /** Asks to confirm reassigning a section to the given assignee. */
    data class ReassignSectionConfirm(
        val sectionNumber: Int,
        val assignee: FormAssigneeDisplayModel,
    ) : FormUserRoleCompanyDialogSubDialog()
}
