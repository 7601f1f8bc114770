/*
 * Turns each instance, template status and effect triple built by NativeFormInstanceZipper into an
 * action that carries the instance and its calculateNative permissions. Because that triple comes
 * from a combineLatest over database flows, the action is built again each time the instance or
 * its template status changes.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Effect
import com.ixlebex.pgfoundation.feature.forms.permissions.FormInstancePermissionCalculator
import com.ixlebex.pgfoundation.forms.models.FormInstanceModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus

internal object NativeFormInstanceToAction : (
    Triple<FormInstanceModel, FormTemplateStatus, Effect.ObserveNativeFormInstance>
) -> FormInstanceScreenViewModel.Action {
    override fun invoke(triple: Triple<FormInstanceModel, FormTemplateStatus, Effect.ObserveNativeFormInstance>): FormInstanceScreenViewModel.Action {
        // The third component is the ObserveNativeFormInstance effect itself, read only for its
        // flags and for the current user's ids and template permissions.
        val (formInstance, templateStatus, metadata) = triple
        // Arguments are positional, and several are Booleans, so their order must match
        // calculateNative's parameters; a swap would still compile. Three facts come from the
        // instance here: whether it has any assignee at all, whether createdBy equals the current
        // user's id, and the assignment check, which gets the user's id, company group and role
        // groups.
        val permissions = FormInstancePermissionCalculator.calculateNative(
            metadata.formsAreCollaborative,
            metadata.formsRequireReviewState,
            metadata.formsAlwaysVisibleToViewers,
            formInstance.status,
            templateStatus,
            formInstance.assigneeUid != null,
            formInstance.createdBy == metadata.currentUserAutodeskId,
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
