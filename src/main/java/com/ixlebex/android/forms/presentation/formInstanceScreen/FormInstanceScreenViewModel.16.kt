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
import java.time.LocalDate
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.ImmutableSet

/**
 * projectUid and formInstanceUid are fixed for the life of the view model, so one instance serves
 * a single form instance in a single project.
 */
class FormInstanceScreenViewModel(
    private val projectUid: ProjectUid,
    private val formInstanceUid: FormInstanceUid
) : MobiusViewModel<FormInstanceScreenViewModel.Action, FormInstanceScreenViewModel.Effect, FormInstanceScreenViewModel.State, FormInstanceScreenViewModel.RenderData, FormInstanceScreenViewModel.Event>() {

    /**
     * Because RenderData is sealed, its subclasses can only be declared in this package and
     * module. That lets a when over RenderData be exhaustive without an else branch.
     */
    sealed class RenderData {

        /**
         * Declares the fields every loaded form exposes, so callers can read them from a
         * FormDataLoaded without checking its subtype. Any new subtype has to supply all of them.
         */
        sealed class FormDataLoaded : RenderData() {
            abstract val projectUid: ProjectUid
            abstract val templateUid: FormTemplateUid
            abstract val formInstanceUid: FormInstanceUid
            abstract val isUnreadComments: Boolean
            abstract val status: FormInstanceStatus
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
             * No range check is made here, so any Int, including zero or a negative number, is
             * kept as given.
             */
            abstract val visibleToAfterSubmittedCount: Int
            abstract val formDisplaysWeather: Boolean
            /**
             * Nothing here ties this value to formDisplaysWeather or isLoadingWeatherData. Each is
             * set on its own by whoever builds the object, so a null here can appear with either
             * flag set.
             */
            abstract val weatherDataDisplayModel: WeatherDisplayModel.WeatherData?
            abstract val isLoadingWeatherData: Boolean
            abstract val formName: String?
            abstract val formNumber: Long?
            abstract val templateName: String
            /**
             * Star projections let readers get keys and values only as Any?, so they must cast.
             * The compiler checks no key or value type for this map or for the other
             * star-projected collections in NativeFormDataLoaded.
             */
            abstract val formTemplateUsers: ImmutableMap<*, *>
            abstract val formInstanceDialog: FormInstanceDialog?
            abstract val formInstanceBottomSheet: FormInstanceBottomSheet?
            abstract val syncEnabled: Boolean
            abstract val syncInProgress: Boolean
            abstract val currentUserName: String
            abstract val canRemoveReference: Boolean
            abstract val isFormLevelReference: Boolean
            abstract val referenceParentTypeLocalizedName: String?
            abstract val isAssignable: Boolean
            abstract val includeNotes: Boolean
            abstract val wasPreviouslyClosed: Boolean
            abstract val formDetailsBannerTextResId: Int?
            abstract val hasPhotoReferences: Boolean
            abstract val isFormsAttachmentComponentEnabled: Boolean

            /**
             * This is a plain class, not a data class, so equals and hashCode come from Any. Two
             * instances built from identical arguments are never equal, and there is no copy(), so
             * changing one field means a new constructor call with every argument.
             */
            class NativeFormDataLoaded(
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
                override val formInstanceDialog: FormInstanceDialog?,
                override val formInstanceBottomSheet: FormInstanceBottomSheet?,
                override val syncEnabled: Boolean,
                override val syncInProgress: Boolean,
                override val currentUserName: String,
                override val canRemoveReference: Boolean,
                override val isFormLevelReference: Boolean,
                override val referenceParentTypeLocalizedName: String?,
                override val isAssignable: Boolean,
                override val includeNotes: Boolean,
                override val wasPreviouslyClosed: Boolean,
                override val formDetailsBannerTextResId: Int?,
                override val hasPhotoReferences: Boolean,
                override val isFormsAttachmentComponentEnabled: Boolean,
                val formLayoutUid: FormLayoutUid,
                val formNativeFormUid: FormNativeFormUid,
                val formTemplateCompanies: ImmutableMap<*, *>,
                val formTemplateRoles: ImmutableMap<*, *>,
                val formQuestionsListPager: FormQuestionsListPager?,
                val formQuestionsValues: ImmutableMap<*, *>?,
                val formQuestionsReferenceActions: ImmutableMap<*, *>?,
                val formQuestionReferencesByFormFieldUid: ImmutableMap<*, *>?,
                val formQuestionAttachmentsByFormFieldUid: ImmutableMap<*, *>?,
                val formLayoutDescription: String?,
                val formLayoutSections: ImmutableList<*>,
                val formTableDataDisplayModels: ImmutableMap<*, *>?,
                val formRequiredItems: ImmutableList<*>?,
                val scrollTargetFormFieldUid: FormFieldUid?,
                val formSections: FormSectionsDisplayModel?,
                val formSectionsSelected: ImmutableSet<*>,
                val isNativeFormVersionSupported: Boolean
            ) : FormDataLoaded() {

                // Computed once when the object is built and then stored, so it keeps the value
                // formSections had at that moment. It is true for any non-null formSections, even
                // one that holds no sections.
                val hasSectionAssignees = formSections != null
            }
        }
    }
}
