package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.data.FormQuestionsListPager
import com.ixlebex.android.forms.domain.models.FormSectionsDisplayModel
import com.ixlebex.android.forms.domain.models.UserRoleCompanyDisplayModel
import com.ixlebex.android.forms.domain.models.weather.WeatherDisplayModel
import com.ixlebex.android.forms.presentation.formInstanceScreen.bottomSheets.FormInstanceBottomSheet
import com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs.FormInstanceDialog
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.forms.permissions.FormInstancePermissions
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissions
import java.io.File
import java.time.LocalDate
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.ImmutableSet

/**
 * Bound to a single project and form instance for its whole life, so showing another instance
 * needs a new view model.
 */
class FormInstanceScreenViewModel(
    private val projectUid: ProjectUid,
    private val formInstanceUid: FormInstanceUid
) : MobiusViewModel<
    FormInstanceScreenViewModel.Action, FormInstanceScreenViewModel.Effect,
    FormInstanceScreenViewModel.State, FormInstanceScreenViewModel.RenderData,
    FormInstanceScreenViewModel.Event
    >() {

    // Sealed, so an exhaustive when over RenderData must handle every subclass. Adding a variant
    // makes each such when fail to compile until it is handled.
    sealed class RenderData {

        // Data shared by every loaded form, whether native or PDF based.
        sealed class FormDataLoaded : RenderData() {
            /**
             * Only the properties declared here can be read from a FormDataLoaded without checking
             * the variant. Dialog, bottom sheet, sync and reference flags are repeated in both
             * subclasses but not declared here, so reading them needs a when or a cast.
             */
            abstract val projectUid: ProjectUid
            abstract val templateUid: FormTemplateUid
            abstract val formInstanceUid: FormInstanceUid
            abstract val isUnreadComments: Boolean
            abstract val status: FormInstanceStatus
            /**
             * There are two separate permission sets: one for this form instance and one for its
             * template.
             */
            abstract val currentUserFormInstancePermissions: FormInstancePermissions
            abstract val currentUserTemplatePermissions: FormTemplatePermissions
            abstract val formNotes: String?
            abstract val lastSubmittedByDisplayName: String?
            abstract val lastSignedAt: AbsoluteDateTime?
            abstract val lastSubmittedSignatureSvg: String?
            abstract val assigneeDisplayModel: UserRoleCompanyDisplayModel?
            abstract val locationDisplayName: String?
            abstract val locationUid: GGLocationUid?
            abstract val formDate: LocalDate?
            abstract val dueDate: LocalDate?
            abstract val lastSyncedAt: AbsoluteDateTime
            abstract val description: String?
            abstract val isSingleContributor: Boolean
            abstract val formsRequireReviewState: Boolean
            /**
             * The Int type does not keep this count non-negative.
             */
            abstract val visibleToAfterSubmittedCount: Int
            abstract val formDisplaysWeather: Boolean
            /**
             * This is independent of isLoadingWeatherData and formDisplaysWeather. The types allow
             * null data when not loading, and data that is present while a load is still running.
             */
            abstract val weatherDataDisplayModel: WeatherDisplayModel.WeatherData?
            abstract val isLoadingWeatherData: Boolean
            /**
             * formName and formNumber may be null, while templateName is not, so templateName is
             * the only name guaranteed to be present.
             */
            abstract val formName: String?
            abstract val formNumber: Long?
            abstract val templateName: String
            /**
             * The star projection means keys and values can only be read as Any?, so callers must
             * cast to use them. The same holds for the company and role maps in the native
             * variant.
             */
            abstract val formTemplateUsers: ImmutableMap<*, *>

            /**
             * Being a data class, equality and copy() cover every constructor property, including
             * formQuestionsListPager, whose own equals decides whether two otherwise identical
             * values compare equal. A change to any single property yields a value that is not
             * equal to the previous one.
             */
            data class NativeFormDataLoaded(
                override val projectUid: ProjectUid,
                override val templateUid: FormTemplateUid,
                override val formInstanceUid: FormInstanceUid,
                override val isUnreadComments: Boolean,
                override val status: FormInstanceStatus,
                override val currentUserFormInstancePermissions: FormInstancePermissions,
                override val currentUserTemplatePermissions: FormTemplatePermissions,
                override val formNotes: String?,
                override val lastSubmittedByDisplayName: String?,
                override val lastSignedAt: AbsoluteDateTime?,
                override val lastSubmittedSignatureSvg: String?,
                override val assigneeDisplayModel: UserRoleCompanyDisplayModel?,
                override val locationDisplayName: String?,
                override val locationUid: GGLocationUid?,
                override val formDate: LocalDate?,
                override val dueDate: LocalDate?,
                override val lastSyncedAt: AbsoluteDateTime,
                override val description: String?,
                override val isSingleContributor: Boolean,
                override val formsRequireReviewState: Boolean,
                override val visibleToAfterSubmittedCount: Int,
                override val formDisplaysWeather: Boolean,
                override val weatherDataDisplayModel: WeatherDisplayModel.WeatherData?,
                override val isLoadingWeatherData: Boolean,
                override val formName: String?,
                override val formNumber: Long?,
                override val templateName: String,
                override val formTemplateUsers: ImmutableMap<*, *>,
                val formInstanceDialog: FormInstanceDialog?,
                val formInstanceBottomSheet: FormInstanceBottomSheet?,
                val syncEnabled: Boolean,
                val syncInProgress: Boolean,
                val currentUserName: String,
                val canRemoveReference: Boolean,
                val isFormLevelReference: Boolean,
                val referenceParentTypeLocalizedName: String?,
                val isAssignable: Boolean,
                val includeNotes: Boolean,
                val wasPreviouslyClosed: Boolean,
                val formDetailsBannerTextResId: Int?,
                val hasPhotoReferences: Boolean,
                val isFormsAttachmentComponentEnabled: Boolean,
                val formLayoutUid: FormLayoutUid,
                val formNativeFormUid: FormNativeFormUid,
                val formTemplateCompanies: ImmutableMap<*, *>,
                val formTemplateRoles: ImmutableMap<*, *>,
                val formQuestionsListPager: FormQuestionsListPager,
                val formQuestionsValues: ImmutableMap<FormFieldUid, *>,
                val formQuestionsReferenceActions: ImmutableMap<FormFieldUid, *>,
                val formQuestionReferencesByFormFieldUid: ImmutableMap<FormFieldUid, List<*>>,
                val formQuestionAttachmentsByFormFieldUid: ImmutableMap<FormFieldUid, List<*>>,
                val formLayoutDescription: String?,
                val formLayoutSections: ImmutableList<*>,
                val formTableDataDisplayModels: ImmutableMap<FormFieldUid, *>,
                val formRequiredItems: ImmutableList<*>,
                val scrollTargetFormFieldUid: FormFieldUid?,
                val formSections: FormSectionsDisplayModel,
                val formSectionsSelected: ImmutableSet<FormFieldUid>,
                val isNativeFormVersionSupported: Boolean,
            ) : FormDataLoaded()

            /**
             * Carries the same shared properties plus pdfThumbnail, and has no layout, section or
             * question data. Because java.io.File compares by path, replacing the thumbnail's
             * contents at the same path leaves two values equal.
             */
            data class PdfFormDataLoaded(
                override val projectUid: ProjectUid,
                override val templateUid: FormTemplateUid,
                override val formInstanceUid: FormInstanceUid,
                override val isUnreadComments: Boolean,
                override val status: FormInstanceStatus,
                override val currentUserFormInstancePermissions: FormInstancePermissions,
                override val currentUserTemplatePermissions: FormTemplatePermissions,
                override val formNotes: String?,
                override val lastSubmittedByDisplayName: String?,
                override val lastSignedAt: AbsoluteDateTime?,
                override val lastSubmittedSignatureSvg: String?,
                override val assigneeDisplayModel: UserRoleCompanyDisplayModel?,
                override val locationDisplayName: String?,
                override val locationUid: GGLocationUid?,
                override val formDate: LocalDate?,
                override val dueDate: LocalDate?,
                override val lastSyncedAt: AbsoluteDateTime,
                override val description: String?,
                override val isSingleContributor: Boolean,
                override val formsRequireReviewState: Boolean,
                override val visibleToAfterSubmittedCount: Int,
                override val formDisplaysWeather: Boolean,
                override val weatherDataDisplayModel: WeatherDisplayModel.WeatherData?,
                override val isLoadingWeatherData: Boolean,
                override val formName: String?,
                override val formNumber: Long?,
                override val templateName: String,
                override val formTemplateUsers: ImmutableMap<*, *>,
                val formInstanceDialog: FormInstanceDialog?,
                val formInstanceBottomSheet: FormInstanceBottomSheet?,
                val syncEnabled: Boolean,
                val syncInProgress: Boolean,
                val currentUserName: String,
                val canRemoveReference: Boolean,
                val isFormLevelReference: Boolean,
                val referenceParentTypeLocalizedName: String?,
                val isAssignable: Boolean,
                val includeNotes: Boolean,
                val wasPreviouslyClosed: Boolean,
                val formDetailsBannerTextResId: Int?,
                val hasPhotoReferences: Boolean,
                val isFormsAttachmentComponentEnabled: Boolean,
                val pdfThumbnail: File?,
            ) : FormDataLoaded()
        }
    }
}
