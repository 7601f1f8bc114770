/*
 * Decides what a click on a template does: it reads the template with the current user's
 * permissions and the template's in-progress instances, then returns either a drafts-dialog action
 * or the action from creating a new form.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.android.forms.R
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

internal class DecideOnCarouselTemplateClickedAction(
    private val processor: FormsHomeScreenProcessor
) : (FormsHomeScreenViewModel.Effect.DecideOnCarouselTemplateClicked) -> FormsHomeScreenViewModel.Action {
    override fun invoke(
        effect: FormsHomeScreenViewModel.Effect.DecideOnCarouselTemplateClicked
    ): FormsHomeScreenViewModel.Action {
        val formTemplateUid = effect.formTemplateUid
        val templateModelWithPermissions = processor.formTemplateRepository
            .getFormTemplateWithPermissionsByUid(formTemplateUid, effect.currentUserAutodeskId)
            .single()
        val formsInProgress = processor.formInstanceRepository
            .getByTemplateUid(formTemplateUid, listOf(FormInstanceStatus.IN_PROGRESS))
            .list()
        // The drafts dialog needs three things: collaborative forms, an editor or manager user,
        // and at least one in-progress instance. A collaborative template opened by a user with
        // neither role creates a new form even when drafts exist.
        return if (
            templateModelWithPermissions.templateModel.formsAreCollaborative &&
            (
                templateModelWithPermissions.permissions.isEditor ||
                    templateModelWithPermissions.permissions.isManager
                ) &&
            formsInProgress.isNotEmpty()
        ) {
            FormsHomeScreenViewModel.Action.NavToCreateFormDraftsDialog(formTemplateUid)
        } else {
            // The new form's title comes from forms_op_new_form, with the template name as its
            // argument.
            processor.pushCreateForm(
                formTemplateUid,
                processor.resources.getString(
                    R.string.forms_op_new_form,
                    templateModelWithPermissions.templateModel.name
                )
            )
        }
    }
}
