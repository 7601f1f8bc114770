/*
 * Turns each instance, template status and effect triple built by PdfFormInstanceZipper into an
 * action that carries the instance and its calculatePdf permissions. The action is built again
 * whenever that combined stream emits a new triple.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Effect
import com.ixlebex.pgfoundation.feature.forms.permissions.FormInstancePermissionCalculator
import com.ixlebex.pgfoundation.forms.models.FormInstanceModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus

internal object PdfFormInstanceToAction : (
    Triple<FormInstanceModel, FormTemplateStatus, Effect.ObservePdfFormInstance>
) -> FormInstanceScreenViewModel.Action {
    override fun invoke(triple: Triple<FormInstanceModel, FormTemplateStatus, Effect.ObservePdfFormInstance>): FormInstanceScreenViewModel.Action {
        val (formInstance, templateStatus, metadata) = triple
        // Unlike the native path, the creator and submitter flags are read straight from the
        // effect rather than worked out from the instance, and formsAreAssignable fills the first
        // slot. The Booleans are positional, so their order must match calculatePdf's parameters.
        val permissions = FormInstancePermissionCalculator.calculatePdf(
            metadata.formsAreAssignable,
            metadata.formsRequireReviewState,
            metadata.formsAlwaysVisibleToViewers,
            formInstance.status,
            templateStatus,
            metadata.currentUserIsCreator,
            metadata.currentUserIsSubmitter,
            formInstance.isAssignedToCurrentUser(
                metadata.currentUserAutodeskId,
                metadata.currentUserCompanyMemberGroupId,
                metadata.currentUserRoleMemberGroupIds
            ),
            metadata.currentUserTemplatePermissions,
            formInstance.previouslyRequiredReviewState
        )

        return FormInstanceScreenViewModel.Action.SetFormInstanceModelAndPermissions(formInstance, permissions)
    }
}
