package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissions

/**
 * Bound to a single form instance for its lifetime. The generic arguments follow the
 * MobiusViewModel order: Action, Effect, State, RenderData, Event.
 */
class FormInstanceScreenViewModel(
    private val formInstanceUid: FormInstanceUid
) : MobiusViewModel<FormInstanceScreenViewModel.Action, FormInstanceScreenViewModel.Effect, FormInstanceScreenViewModel.State, FormInstanceScreenViewModel.RenderData, FormInstanceScreenViewModel.Event>() {

    /**
     * Sealed, so an exhaustive when over effects covers only these two variants. PDF forms carry
     * assignability and creator/submitter flags, while native forms carry collaboration instead.
     * Group ids are nullable, so handlers must cope with null.
     */
    sealed class Effect {
        // Data needed to observe a native form instance for the current user.
        data class ObserveNativeFormInstance(
            val formInstanceUid: FormInstanceUid,
            val formTemplateUid: FormTemplateUid,
            val formsAreCollaborative: Boolean,
            val formsRequireReviewState: Boolean,
            val formsAlwaysVisibleToViewers: Boolean,
            val currentUserAutodeskId: OxygenUid,
            val currentUserCompanyMemberGroupId: OxygenUid?,
            val currentUserRoleMemberGroupIds: List<OxygenUid>?,
            val currentUserTemplatePermissions: FormTemplatePermissions
        ) : Effect()

        // Data needed to observe a PDF form instance for the current user.
        data class ObservePdfFormInstance(
            val formInstanceUid: FormInstanceUid,
            val formTemplateUid: FormTemplateUid,
            val formsAreAssignable: Boolean,
            val formsRequireReviewState: Boolean,
            val formsAlwaysVisibleToViewers: Boolean,
            val currentUserIsCreator: Boolean,
            val currentUserIsSubmitter: Boolean,
            val currentUserAutodeskId: OxygenUid,
            val currentUserCompanyMemberGroupId: OxygenUid?,
            val currentUserRoleMemberGroupIds: List<OxygenUid>?,
            val currentUserTemplatePermissions: FormTemplatePermissions
        ) : Effect()
    }
}
