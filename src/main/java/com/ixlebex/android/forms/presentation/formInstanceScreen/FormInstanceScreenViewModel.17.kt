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
 * Type arguments go to the base in the order Action, Effect, State, RenderData and Event, so
 * swapping any two nested types breaks the declaration. The string is the name handed to
 * MobiusViewModel together with the state machine. Its order matches the class name, so renaming
 * the class without renaming the string makes the two differ.
 */
class FormInstanceScreenViewModel(
    private val projectUid: ProjectUid,
    private val formInstanceUid: FormInstanceUid,
    stateMachine: FormInstanceScreenStateMachine
) : MobiusViewModel<
    FormInstanceScreenViewModel.Action,
    FormInstanceScreenViewModel.Effect,
    FormInstanceScreenViewModel.State,
    FormInstanceScreenViewModel.RenderData,
    FormInstanceScreenViewModel.Event
    >("FormInstanceScreenViewModel", stateMachine) {

    // Sealed, so every subtype has to be declared in this package and module. A `when` over
    // RenderData can then be exhaustive without an `else` branch. Adding a subtype turns each such
    // `when` used as an expression into a compile error until it handles the new case.
    sealed class RenderData {

        /**
         * A second sealed level lets code match every loaded form at once and keep the native
         * variant apart. NativeFormDataLoaded is a data class, so two instances are equal only
         * when all of its constructor properties are equal. Any property added there also takes
         * part in `equals`, `hashCode` and `copy`.
         */
        sealed class FormDataLoaded : RenderData() {

            // Render data for a loaded native form: its fields and the properties that the screen reads from them.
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
                val isNativeFormVersionSupported: Boolean
            ) : FormDataLoaded()
        }
    }
}
