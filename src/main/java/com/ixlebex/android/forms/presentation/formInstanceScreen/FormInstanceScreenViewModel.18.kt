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
 * Each instance is bound to one project and one form instance. Both are private vals, so they
 * cannot change after construction, and showing another form needs a new view model. The type
 * arguments are positional and must keep the order MobiusViewModel declares them in: Action,
 * Effect, State, RenderData, Event.
 */
class FormInstanceScreenViewModel(
    private val projectUid: ProjectUid,
    private val formInstanceUid: FormInstanceUid
) : MobiusViewModel<
    FormInstanceScreenViewModel.Action,
    FormInstanceScreenViewModel.Effect,
    FormInstanceScreenViewModel.State,
    FormInstanceScreenViewModel.RenderData,
    FormInstanceScreenViewModel.Event>() {

    /**
     * Sealed, so every subtype is known at compile time. A when over RenderData can then be
     * exhaustive without an else branch, and adding a subtype makes each such when fail to compile
     * until it handles the new case.
     */
    sealed class RenderData {

        /**
         * This extra sealed level lets a caller match every loaded-form variant with one branch,
         * apart from any other RenderData subtype. A new loaded variant must extend FormDataLoaded
         * to be caught by such branches.
         */
        sealed class FormDataLoaded : RenderData() {

            // Render data for a loaded native form; equality and hash code cover every property.
            data class NativeFormDataLoaded(
                val projectUid: ProjectUid,
                val templateUid: FormTemplateUid,
                val formInstanceUid: FormInstanceUid,
                val isUnreadComments: Boolean,
                val status: FormInstanceStatus,
                val currentUserFormInstancePermissions: FormInstancePermissions,
                val currentUserTemplatePermissions: FormTemplatePermissions,
                val formNotes: String?,
                val lastSubmittedByDisplayName: String?,
                val lastSignedAt: AbsoluteDateTime?,
                val lastSubmittedSignatureSvg: String?,
                val assigneeDisplayModel: UserRoleCompanyDisplayModel?,
                val locationDisplayName: String?,
                val locationUid: GGLocationUid?,
                val formDate: LocalDate?,
                val dueDate: LocalDate?,
                val lastSyncedAt: AbsoluteDateTime,
                val description: String?,
                val isSingleContributor: Boolean,
                val formsRequireReviewState: Boolean,
                val visibleToAfterSubmittedCount: Int,
                val formDisplaysWeather: Boolean,
                val weatherDataDisplayModel: WeatherDisplayModel.WeatherData?,
                val isLoadingWeatherData: Boolean,
                val formName: String?,
                val formNumber: Long?,
                val templateName: String,
                val formTemplateUsers: ImmutableMap<*, *>,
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
                val isNativeFormVersionSupported: Boolean,
            ) : FormDataLoaded()
        }
    }
}
