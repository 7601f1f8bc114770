package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.forms.data.FormQuestionsListPager
import com.ixlebex.android.forms.domain.models.FormSectionsDisplayModel
import com.ixlebex.android.forms.domain.models.UserRoleCompanyDisplayModel
import com.ixlebex.android.forms.domain.models.weather.WeatherDisplayModel
import com.ixlebex.android.forms.presentation.formInstanceScreen.bottomSheets.FormInstanceBottomSheet
import com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs.FormInstanceDialog
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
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
import java.time.LocalDate
import kotlinx.collections.immutable.ImmutableMap

/**
 * Scoped to one form instance in one project. The five type arguments fix, in order, the action,
 * effect, state, render-data and event types this view model works with.
 */
class FormInstanceScreenViewModel constructor(
    private val projectUid: ProjectUid,
    private val formInstanceUid: FormInstanceUid,
) : MobiusViewModel<FormInstanceScreenViewModel.Action, FormInstanceScreenViewModel.Effect, FormInstanceScreenViewModel.State, FormInstanceScreenViewModel.RenderData, FormInstanceScreenViewModel.Event>() {

    /**
     * DataLoaded is the only subtype declared here, so a when over State can name it and need no
     * else branch.
     */
    sealed class State {

        /**
         * Data class equality covers every property, so states compare unequal when any single
         * field differs. For pdfThumbnail, java.io.File compares paths, not file contents, so a
         * rewritten file at the same path leaves two states equal. isNativeFormVersionSupported is
         * a nullable Boolean, so null is a third value that checks for true or false do not match.
         * The nullable field uids, lastAnsweredQuestionFormFieldUid and scrollTargetFormFieldUid,
         * may be null and must be handled.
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
            val formQuestionsListPager: FormQuestionsListPager,
            val formQuestionsValues: Map<FormFieldUid, FormFieldValueScopedModel>,
            val formQuestionsReferenceActions: Map<FormFieldUid, List<FormLayoutActionWithIssueTypeNameModel>>,
            val formQuestionsReferences: Map<FormFieldUid, List<FormQuestionReference>>,
            val formQuestionsAttachments: Map<FormFieldUid, List<FormQuestionAttachment>>,
            val lastAnsweredQuestionFormFieldUid: FormFieldUid?,
            val formLayoutDescription: String,
            val formLayoutSections: List<FormLayoutSectionModel>,
            val formTablesBySectionItemUids: Map<FormLayoutSectionItemUid, FormTableDataModel>,
            val assigneeDisplayModel: UserRoleCompanyDisplayModel?,
            val locationDisplayName: String?,
            val lastSubmittedByDisplayName: String?,
            val pdfThumbnail: File?,
            val templatePermissionsStats: FormTemplatePermissionsStats,
            val dailyWeatherModel: FormWeatherDailyModel,
            val hourlyWeatherModels: List<FormWeatherHourlyModel>,
            val isWeatherFetchInProgress: Boolean,
            val formInstanceDialog: FormInstanceDialog,
            val formInstanceBottomSheet: FormInstanceBottomSheet,
            val formRequiredItems: List<FormRequiredItem>,
            val scrollTargetFormFieldUid: FormFieldUid?,
            val formSections: FormSectionsDisplayModel,
            val formSectionsSelected: Set<FormSectionUid>,
            val syncEnabled: Boolean,
            val syncInProgress: Boolean,
            val singlePollRequest: Boolean,
            val isUnreadComments: Boolean,
            val formReferenceData: FormReferenceData,
            val parentFormStatus: FormInstanceStatus,
            val hasPhotoReferences: Boolean,
            val isFormsAttachmentComponentEnabled: Boolean,
            val isSectionAssignedForm: Boolean,
            val canRemoveReference: Boolean,
            val viewOnly: Boolean,
            val hasAssignee: Boolean,
        ) : State()
    }

    /**
     * RenderData is sealed, so a when over it can be exhaustive by matching NotInitialized and
     * FormDataLoaded.
     */
    sealed class RenderData {

        /**
         * A data object is a single instance with generated equals and toString, so an identity
         * check and an equality check give the same result.
         */
        data object NotInitialized : RenderData()

        /**
         * This class is abstract rather than sealed, so its subclasses can also be declared
         * outside this file. A when must therefore match FormDataLoaded itself, or add an else
         * branch, rather than list its subclasses.
         */
        abstract class FormDataLoaded : RenderData() {
            /**
             * Every property is private, so no other class can read them, yet they still take part
             * in the generated equals, hashCode, toString and copy. formTemplateUsers is
             * star-projected, so its keys and values can only be read as Any?. formInstanceDialog
             * and formInstanceBottomSheet are nullable here, although they are non-null in
             * State.DataLoaded.
             */
            data class PdfFormDataLoaded(
                private val projectUid: ProjectUid,
                private val templateUid: FormTemplateUid,
                private val formInstanceUid: FormInstanceUid,
                private val isUnreadComments: Boolean,
                private val status: FormInstanceStatus,
                private val currentUserFormInstancePermissions: FormInstancePermissions,
                private val currentUserTemplatePermissions: FormTemplatePermissions,
                private val formNotes: String?,
                private val lastSubmittedByDisplayName: String?,
                private val lastSignedAt: AbsoluteDateTime?,
                private val lastSubmittedSignatureSvg: String?,
                private val assigneeDisplayModel: UserRoleCompanyDisplayModel?,
                private val locationDisplayName: String?,
                private val locationUid: GGLocationUid?,
                private val formDate: LocalDate?,
                private val dueDate: LocalDate?,
                private val lastSyncedAt: AbsoluteDateTime,
                private val description: String?,
                private val isSingleContributor: Boolean,
                private val formsRequireReviewState: Boolean,
                private val visibleToAfterSubmittedCount: Int,
                private val formDisplaysWeather: Boolean,
                private val weatherDataDisplayModel: WeatherDisplayModel.WeatherData?,
                private val isLoadingWeatherData: Boolean,
                private val formName: String?,
                private val formNumber: Long?,
                private val templateName: String,
                private val formTemplateUsers: ImmutableMap<*, *>,
                private val formInstanceDialog: FormInstanceDialog?,
                private val formInstanceBottomSheet: FormInstanceBottomSheet?,
                private val syncEnabled: Boolean,
                private val syncInProgress: Boolean,
                private val currentUserName: String,
                private val canRemoveReference: Boolean,
                private val isFormLevelReference: Boolean,
                private val referenceParentTypeLocalizedName: String?,
                private val isAssignable: Boolean,
                private val includeNotes: Boolean,
                private val wasPreviouslyClosed: Boolean,
                private val formDetailsBannerTextResId: Int?,
                private val hasPhotoReferences: Boolean,
                private val isFormsAttachmentComponentEnabled: Boolean,
                private val pdfThumbnail: File?,
            ) : FormDataLoaded()
        }
    }

}
