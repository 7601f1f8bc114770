package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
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
 * The nested types fill MobiusViewModel's type slots in this order: Action, Effect, State,
 * RenderData, Event.
 */
class FormInstanceScreenViewModel(
  private val projectUid: ProjectUid,
  private val formInstanceUid: FormInstanceUid,
  private val formReferenceData: FormReferenceData?,
  updater: FormInstanceScreenUpdater,
  processor: FormInstanceScreenProcessor,
) : MobiusViewModel<
  FormInstanceScreenViewModel.Action,
  FormInstanceScreenViewModel.Effect,
  FormInstanceScreenViewModel.State,
  FormInstanceScreenViewModel.RenderData,
  FormInstanceScreenViewModel.Event,
  >() {

  sealed class Event {
    /**
     * The count and the confirmation travel in one event, so the back-pressed callback is updated
     * from a single consistent pair.
     */
    data class UpdateReviewSectionsCheckedOnBackPressedCallback(
      val reviewSectionsCheckedCount: Int,
      val confirmed: Boolean,
    ) : Event()

    data class ReportGeneratedCopyLink(
      val url: String,
    ) : Event()

    /**
     * formDate is nullable here even though loaded render data always has one, so email handling
     * must cope with a missing date.
     */
    data class ReportGeneratedEmail(
      val url: String,
      val reportTitle: String,
      val formDate: LocalDate?,
    ) : Event()

    data object NavigateUp : Event()

    data class ShowAlloyToast(
      val alloyToast: FormInstanceAlloyToast,
    ) : Event()

    data object StartPartialProjectSyncForComments : Event()

    data object None : Event()
  }

  /**
   * One factory serves a single projectUid, updater and processor; only the instance uid and
   * reference data change with each init call.
   */
  class Factory(
    private val projectUid: ProjectUid,
    private val updater: FormInstanceScreenUpdater,
    private val processor: FormInstanceScreenProcessor,
  ) : ViewModelProvider.Factory {
    // Empty placeholder until init is called.
    private var formInstanceUid: FormInstanceUid = FormInstanceUid("")
    private var formReferenceData: FormReferenceData? = null

    /**
     * These values are read only when create runs, so init must be called before the first
     * ViewModelProvider lookup. Calling it later does not change a model the provider has already
     * cached for that key.
     */
    fun init(formInstanceUid: FormInstanceUid, formReferenceData: FormReferenceData?) {
      this.formInstanceUid = formInstanceUid
      this.formReferenceData = formReferenceData
    }

    /**
     * create ignores modelClass and always builds FormInstanceScreenViewModel. Asking for any
     * other class returns a wrongly typed object that fails only where the caller uses it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return FormInstanceScreenViewModel(
        projectUid,
        formInstanceUid,
        formReferenceData,
        updater,
        processor,
      ) as T
    }
  }

  /**
   * The screen either failed or loaded. FailedToInitialize carries no data, so nothing from the
   * form can be rendered in that state.
   */
  sealed class RenderData {
    data object FailedToInitialize : RenderData()

    /**
     * Common fields are abstract here so screen code can read them from any loaded subtype.
     * NativeFormDataLoaded adds the layout, question, table and section data on top.
     */
    sealed class FormDataLoaded : RenderData() {
      abstract val projectUid: ProjectUid
      abstract val templateUid: FormTemplateUid
      abstract val formInstanceUid: FormInstanceUid
      abstract val status: FormInstanceStatus
      abstract val currentUserFormInstancePermissions: FormInstancePermissions
      abstract val currentUserTemplatePermissions: FormTemplatePermissions
      abstract val formNotes: String
      abstract val lastSubmittedByDisplayName: String
      abstract val lastSignedAt: AbsoluteDateTime
      abstract val lastSubmittedSignatureSvg: String?
      abstract val assigneeDisplayModel: UserRoleCompanyDisplayModel?
      abstract val locationDisplayName: String
      /**
       * locationUid may be null while locationDisplayName is never null, so the display name
       * cannot show whether a location is set.
       */
      abstract val locationUid: GGLocationUid?
      abstract val formDate: LocalDate
      abstract val dueDate: LocalDate
      abstract val description: String
      abstract val isSingleContributor: Boolean
      abstract val formsRequireReviewState: Boolean
      abstract val visibleToAfterSubmittedCount: Int
      abstract val formDisplaysWeather: Boolean
      abstract val weatherDataDisplayModel: WeatherDisplayModel.WeatherData?
      abstract val isLoadingWeatherData: Boolean
      abstract val formName: String
      abstract val formNumber: Long?
      abstract val templateName: String
      abstract val formTemplateUsers: ImmutableMap<UserRoleCompanyDisplayModel, TemplateVisibilityInfo>
      abstract val formInstanceDialog: FormInstanceDialog
      abstract val formInstanceBottomSheet: FormInstanceBottomSheet
      abstract val syncEnabled: Boolean
      abstract val syncInProgress: Boolean
      abstract val currentUserName: String
      abstract val canRemoveReference: Boolean
      abstract val isFormLevelReference: Boolean
      abstract val referenceParentTypeLocalizedName: String
      abstract val isAssignable: Boolean
      abstract val includeNotes: Boolean
      abstract val wasPreviouslyClosed: Boolean
      abstract val formDetailsBannerTextResId: Int?
      abstract val hasPhotoReferences: Boolean
      abstract val lastSyncedAt: AbsoluteDateTime
      abstract val isFormsAttachmentComponentEnabled: Boolean
      abstract val isUnreadComments: Boolean

      /**
       * formQuestionsValues allows null values, so get returns null both for a field stored as
       * null and for a field absent from the map. Use containsKey to tell the two apart.
       */
      data class NativeFormDataLoaded(
        override val projectUid: ProjectUid,
        override val templateUid: FormTemplateUid,
        override val formInstanceUid: FormInstanceUid,
        override val isUnreadComments: Boolean,
        override val status: FormInstanceStatus,
        override val currentUserFormInstancePermissions: FormInstancePermissions,
        override val currentUserTemplatePermissions: FormTemplatePermissions,
        override val formNotes: String,
        override val lastSubmittedByDisplayName: String,
        override val lastSignedAt: AbsoluteDateTime,
        override val lastSubmittedSignatureSvg: String?,
        override val assigneeDisplayModel: UserRoleCompanyDisplayModel?,
        override val locationDisplayName: String,
        override val locationUid: GGLocationUid?,
        override val formDate: LocalDate,
        override val dueDate: LocalDate,
        override val lastSyncedAt: AbsoluteDateTime,
        override val description: String,
        override val isSingleContributor: Boolean,
        override val formsRequireReviewState: Boolean,
        override val visibleToAfterSubmittedCount: Int,
        override val formDisplaysWeather: Boolean,
        override val weatherDataDisplayModel: WeatherDisplayModel.WeatherData?,
        override val isLoadingWeatherData: Boolean,
        override val formName: String,
        override val formNumber: Long?,
        override val templateName: String,
        override val formTemplateUsers: ImmutableMap<UserRoleCompanyDisplayModel, TemplateVisibilityInfo>,
        override val formInstanceDialog: FormInstanceDialog,
        override val formInstanceBottomSheet: FormInstanceBottomSheet,
        override val syncEnabled: Boolean,
        override val syncInProgress: Boolean,
        override val currentUserName: String,
        override val canRemoveReference: Boolean,
        override val isFormLevelReference: Boolean,
        override val referenceParentTypeLocalizedName: String,
        override val isAssignable: Boolean,
        override val includeNotes: Boolean,
        override val wasPreviouslyClosed: Boolean,
        override val formDetailsBannerTextResId: Int?,
        override val hasPhotoReferences: Boolean,
        override val isFormsAttachmentComponentEnabled: Boolean,
        val formLayoutUid: FormLayoutUid,
        val formNativeFormUid: FormNativeFormUid,
        val formTemplateCompanies: ImmutableMap<String, Int>,
        val formTemplateRoles: ImmutableMap<String, Int>,
        val formQuestionsListPager: FormQuestionsListPager,
        val formQuestionsValues: ImmutableMap<FormFieldUid, FormTextBoxQuestionData.Value?>,
        val formQuestionsReferenceActions: ImmutableMap<FormFieldUid, List<FormReferenceAction>>,
        val formQuestionReferencesByFormFieldUid: ImmutableMap<FormFieldUid, List<FormReferenceDisplayRow>>,
        val formQuestionAttachmentsByFormFieldUid: ImmutableMap<FormFieldUid, List<FormAttachmentDisplayRow>>,
        val formLayoutDescription: String,
        val formLayoutSections: ImmutableList<FormSectionDisplayModel>,
        val formTableDataDisplayModels: ImmutableMap<FormFieldUid, FormTableData>,
        val formRequiredItems: ImmutableList<RequiredItemDisplayModel>,
        val scrollTargetFormFieldUid: FormFieldUid?,
        val formSections: FormSectionsDisplayModel,
        val formSectionsSelected: ImmutableSet<String>,
        val isNativeFormVersionSupported: Boolean,
        val hasSectionAssignees: Boolean,
      ) : FormDataLoaded()
    }
  }

}
