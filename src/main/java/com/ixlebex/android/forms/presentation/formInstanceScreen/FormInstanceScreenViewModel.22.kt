package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.forms.data.FormQuestionsListPager
import com.ixlebex.android.forms.domain.models.FormSectionsDisplayModel
import com.ixlebex.android.forms.domain.models.UserRoleCompanyDisplayModel
import com.ixlebex.android.forms.presentation.formInstanceScreen.bottomSheets.FormInstanceBottomSheet
import com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs.FormInstanceDialog
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel
import com.ixlebex.pgfoundation.feature.forms.permissions.FormInstancePermissions
import com.ixlebex.pgfoundation.forms.models.FormFieldValueScopedModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateCompanyModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateModel
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissions
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionsStats
import com.ixlebex.pgfoundation.forms.models.FormTemplateRoleModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateUserModel
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionAttachment
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionReference
import com.ixlebex.pgfoundation.forms.models.formInstance.FormRequiredItem
import com.ixlebex.pgfoundation.forms.models.formTableData.FormTableDataModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionWithIssueTypeNameModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionModel
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherDailyModel
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherHourlyModel
import java.io.File

class FormInstanceScreenViewModel(
    private val projectUid: ProjectUid,
    private val formReferenceData: FormReferenceData,
) : MobiusViewModel<FormInstanceScreenViewModel.Action, FormInstanceScreenViewModel.Effect, FormInstanceScreenViewModel.State, FormInstanceScreenViewModel.RenderData, FormInstanceScreenViewModel.Event>()
{

    /**
     * Being sealed, every State subclass must be declared in this class's module and package, so a
     * when over State can be exhaustive without an else branch.
     */
    sealed class State {
        /**
         * The derived values in this body are computed once, when the object is constructed, from
         * the constructor fields. Each copy() recomputes them, so changing formSections,
         * permissions or status through copy() keeps them consistent. Because they are body
         * properties, they take no part in equals, hashCode or toString. The nullable collections
         * and display values may be absent, and every reader has to handle null.
         */
        data class DataLoaded(
            val projectUid: ProjectUid,
            val currentUserModel: UserModel,
            val currentUserTemplatePermissions: FormTemplatePermissions,
            val formInstanceModel: FormInstanceModel,
            val isNativeFormVersionSupported: Boolean?,
            val formInstancePermissions: FormInstancePermissions,
            val formTemplateModel: FormTemplateModel,
            val formTemplateUsers: List<FormTemplateUserModel>,
            val formTemplateCompanies: List<FormTemplateCompanyModel>,
            val formTemplateRoles: List<FormTemplateRoleModel>,
            val formQuestionsListPager: FormQuestionsListPager?,
            val formQuestionsValues: Map<FormFieldUid, FormFieldValueScopedModel>?,
            val formQuestionsReferenceActions: Map<FormFieldUid, List<FormLayoutActionWithIssueTypeNameModel>>?,
            val formQuestionsReferences: Map<FormFieldUid, List<FormQuestionReference>?>?,
            val formQuestionsAttachments: Map<FormFieldUid, List<FormQuestionAttachment>>?,
            val lastAnsweredQuestionFormFieldUid: FormFieldUid?,
            val formLayoutDescription: String?,
            val formLayoutSections: List<FormLayoutSectionModel>?,
            val formTablesBySectionItemUids: Map<FormLayoutSectionItemUid, FormTableDataModel>?,
            val assigneeDisplayModel: UserRoleCompanyDisplayModel?,
            val locationDisplayName: String?,
            val lastSubmittedByDisplayName: String?,
            val pdfThumbnail: File?,
            val templatePermissionsStats: FormTemplatePermissionsStats,
            val dailyWeatherModel: FormWeatherDailyModel?,
            val hourlyWeatherModels: List<FormWeatherHourlyModel>?,
            val isWeatherFetchInProgress: Boolean,
            val formInstanceDialog: FormInstanceDialog?,
            val formInstanceBottomSheet: FormInstanceBottomSheet?,
            val formRequiredItems: List<FormRequiredItem>?,
            val scrollTargetFormFieldUid: FormFieldUid?,
            val formSections: FormSectionsDisplayModel?,
            val formSectionsSelected: Set<FormSectionUid>,
            val syncEnabled: Boolean,
            val syncInProgress: Boolean,
            val singlePollRequest: Boolean,
            val isUnreadComments: Boolean,
            val formReferenceData: FormReferenceData?,
            val parentFormStatus: FormInstanceStatus?,
            val hasPhotoReferences: Boolean,
            val isFormsAttachmentComponentEnabled: Boolean,
        ): State() {

            // Any non-null formSections marks the form as section-assigned, even if it holds no
            // sections. Null means the form is not split into sections, which is also what lets
            // viewOnly become true.
            val isSectionAssignedForm = formSections != null

            // A reference made from another form can only be removed while that parent form is in progress.
            val canRemoveReference: Boolean = formReferenceData != null &&
                    formReferenceData.canEditReference &&
                    formReferenceData.isFirstChild &&
                    formInstancePermissions.canEdit &&
                    !(formReferenceData.referrerType == ReferrerType.FORM && parentFormStatus != FormInstanceStatus.IN_PROGRESS)

            // Read-only mode applies only while the form is IN_PROGRESS and the user may view but
            // not edit. Section-assigned forms never get this flag, whatever the permissions, so
            // their editability has to come from somewhere other than viewOnly.
            val viewOnly: Boolean = formInstanceModel.status == FormInstanceStatus.IN_PROGRESS &&
                    formInstancePermissions.canView &&
                    !formInstancePermissions.canEdit &&
                    formSections == null

            // A stored assignee counts only when the template allows assignment. A null or empty
            // assigneeUid always means no assignee.
            val hasAssignee: Boolean =
                formTemplateModel.formsAreAssignable && !formInstanceModel.assigneeUid.isNullOrEmpty()
        }

    }

}
