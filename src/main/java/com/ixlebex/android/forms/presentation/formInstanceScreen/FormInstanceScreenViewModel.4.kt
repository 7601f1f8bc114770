package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel
import com.ixlebex.pgfoundation.feature.forms.permissions.FormInstancePermissions
import com.ixlebex.pgfoundation.forms.models.FormFieldValueScopedModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormSectionAssignee
import com.ixlebex.pgfoundation.forms.models.FormSectionScopedModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateModel
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissions
import com.ixlebex.pgfoundation.forms.models.FormTemplateUserModel
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionAttachment
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionReference
import com.ixlebex.pgfoundation.forms.models.formTableData.FormTableDataModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionWithIssueTypeNameModel

/**
 * The five type arguments are all nested in this class, in the order Action, Effect, State,
 * RenderData, Event.
 */
class FormInstanceScreenViewModel : MobiusViewModel<
    FormInstanceScreenViewModel.Action,
    FormInstanceScreenViewModel.Effect,
    FormInstanceScreenViewModel.State,
    FormInstanceScreenViewModel.RenderData,
    FormInstanceScreenViewModel.Event>() {

    /**
     * Because this class is sealed, a when over Action can cover these subclasses without an else
     * branch, and adding a subclass breaks such a when until the new case is handled.
     */
    sealed class Action {
        // Set Form Instance
        data class SetInitialData(
            val formTemplateUid: FormTemplateUid,
            val currentUserModel: UserModel,
            val currentUserRoleMemberGroupIds: List<OxygenUid>,
            val currentUserTemplatePermissions: FormTemplatePermissions,
            val formInstanceModel: FormInstanceModel,
            val formInstancePermissions: FormInstancePermissions,
            val formTemplateModel: FormTemplateModel,
            val formTemplateUsers: List<FormTemplateUserModel>,
        ) : Action()

        /**
         * Every map here is keyed by FormFieldUid. The last map links each field to the
         * FormLayoutSectionItemUid that keys SetFormSectionItemTables.
         */
        data class SetFormQuestionValuesAndActionsPage(
            val formQuestionsValues: Map<FormFieldUid, FormFieldValueScopedModel>,
            val formQuestionsReferenceActions: Map<FormFieldUid, List<FormLayoutActionWithIssueTypeNameModel>>,
            val formQuestionsReferences: Map<FormFieldUid, List<FormQuestionReference>>,
            val formQuestionAttachments: Map<FormFieldUid, List<FormQuestionAttachment>>,
            val formFieldUidToLayoutSectionItemUidMap: Map<FormFieldUid, FormLayoutSectionItemUid>
            ): Action()
        data class SetFormSectionItemTables(val formTablesBySectionItemUid: Map<FormLayoutSectionItemUid, FormTableDataModel>) : Action()
        data class SetFormSections(val formSections: List<FormSectionScopedModel>) : Action()
        /**
         * This action picks its section by an Int sectionNumber, while
         * SetFormSectionSelectionState uses a FormSectionUid.
         */
        data class SetFormSectionAssignee(
            val operationDescription: String,
            val assignee: FormSectionAssignee,
            val sectionNumber: Int): Action()
        data class SetFormSectionSelectionState(
            val checked: Boolean,
            val formSectionUid: FormSectionUid): Action()

        /**
         * signature defaults to null and isReopening to false, so a plain status change needs only
         * operationDescription and status.
         */
        data class SetFormStatus(
            val operationDescription: String,
            val status: FormInstanceStatus,
            val signature: String? = null,
            val isReopening: Boolean = false
        ) : Action()
    }
}
