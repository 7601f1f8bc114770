package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.components.forms.FormReferenceData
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

/**
 * Both constructor values are read-only for the lifetime of the view model. A null
 * formReferenceData is accepted here, matching the nullable field of the same name in DataLoaded.
 */
class FormInstanceScreenViewModel(
    private val projectUid: ProjectUid,
    private val formReferenceData: FormReferenceData?
) : MobiusViewModel<FormInstanceScreenViewModel.Action, FormInstanceScreenViewModel.Effect, FormInstanceScreenViewModel.State, FormInstanceScreenViewModel.RenderData, FormInstanceScreenViewModel.Event>() {

    /**
     * Sealed, so every exhaustive when over State must handle NotInitialized, DataLoaded and
     * FailedToInitialize, and adding a state breaks those expressions until they handle it. Only
     * DataLoaded carries form data. Most of its fields are nullable, so code reading it must
     * handle each of them being null on its own.
     */
    sealed class State {

        /**
         * Holds only the project uid, so nothing about the form, user or template can be read
         * until the state becomes DataLoaded.
         */
        data class NotInitialized(val projectUid: ProjectUid) : State()

        /**
         * Data is loaded.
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
            val formQuestionsReferences: Map<FormFieldUid, List<FormQuestionReference>>?,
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
        ) : State()

        /**
         * As a data object this has a single instance, no fields and a toString equal to its name.
         * It keeps no project uid, so anything that still needs the project after a failure must
         * take it from the view model's constructor.
         */
        data object FailedToInitialize : State()
    }
}
