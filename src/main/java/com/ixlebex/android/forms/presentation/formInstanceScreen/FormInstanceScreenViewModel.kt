/*
 * Defines the message, state and render types for a Mobius-style loop that drives one form
 * instance screen, and builds that loop by handing them, with an injected updater and processor
 * and a state mapper, to MobiusViewModel. The loop starts in State.NotInitialized with
 * LoadInitialData as its only initial effect, and later reaches DataLoaded or FailedToInitialize.
 * Most user edits come as an Action and have a Push Effect of the same name with the same
 * operationDescription and value, plus the instance and template or native form uids that
 * DataLoaded holds. Several effects also have an Action for their result, such as GenerateReport
 * and GenerateReportDoneSuccess or PollDelay and PollDelayFinished. The mapper turns each State
 * into RenderData for drawing, while Events carry one-off navigation, toasts and report links.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import javax.inject.Inject
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.android.forms.domain.models.FormAssigneeDisplayModel
import com.ixlebex.android.forms.domain.models.UserRoleCompanyDisplayModel
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherDailyModel
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherHourlyModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import com.ixlebex.android.forms.domain.models.FormQuestionAnswerModel
import com.ixlebex.android.forms.presentation.formInstanceScreen.bottomSheets.FormInstanceBottomSheet
import com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs.FormInstanceDialog
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.feature.forms.permissions.FormInstancePermissions
import com.ixlebex.pgfoundation.forms.models.FormInstanceModel
import java.time.LocalDate
import com.ixlebex.android.forms.data.FormQuestionsListPager
import com.ixlebex.android.forms.domain.models.FormSectionsDisplayModel
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateCompanyModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateModel
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissions
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionsStats
import com.ixlebex.pgfoundation.forms.models.FormTemplateRoleModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateUserModel
import com.ixlebex.pgfoundation.forms.models.formTableData.FormTableDataModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionModel
import java.io.File
import com.ixlebex.pgfoundation.forms.models.FormFieldValueScopedModel
import com.ixlebex.pgfoundation.forms.models.FormSectionAssignee
import com.ixlebex.pgfoundation.forms.models.FormSectionScopedModel
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionAttachment
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionReference
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionWithIssueTypeNameModel
import com.ixlebex.pgfoundation.forms.models.formInstance.FormRequiredItem
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.FormNativeFormUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.forms.models.FormAssignee
import com.ixlebex.pgfoundation.forms.models.weather.FormInstanceStatusPushable
import com.ixlebex.android.forms.domain.models.weather.WeatherDisplayModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.ImmutableSet
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.annotation.StringRes
import com.ixlebex.android.domain.references.ReferrerType

/**
 * The three leading constructor values are fixed for the life of the view model, so it only ever
 * serves one project and one form instance. They appear only in the initial state and initial
 * effect; any later effect that needs a uid takes it from the loaded State.
 */
class FormInstanceScreenViewModel(
    private val projectUid: ProjectUid,
    private val formInstanceUid: FormInstanceUid,
    private val formReferenceData: FormReferenceData?,
    updater : FormInstanceScreenUpdater,
    processor : FormInstanceScreenProcessor
) : MobiusViewModel<
    FormInstanceScreenViewModel.Action,
    FormInstanceScreenViewModel.Effect,
    FormInstanceScreenViewModel.State,
    FormInstanceScreenViewModel.RenderData,
    FormInstanceScreenViewModel.Event
>(
    initialState = State.NotInitialized(projectUid = projectUid),
    initialEffects = setOf(
        Effect.LoadInitialData(
            formInstanceUid = formInstanceUid,
            formReferenceData = formReferenceData
        )
    ),
    stateMapper = stateMapper,
    updater = updater,
    processor = processor
) {

    // Inputs to the updater, from the view and from effect results. Actions named Set...Done or
    // ...Result carry outcomes, and the rest are user intents or requests.
    sealed class Action {

        /**
         * Keyed by section item uid with the field uid as value, the opposite direction from
         * GetFormQuestionValuesPage. LoadFormTableSectionItems carries the same map, and
         * SetFormSectionItemTables returns tables keyed by the same section item uids.
         */
        data class GetFormSectionItemTables(
            val formLayoutSectionItemUids : Map<FormLayoutSectionItemUid, FormFieldUid>
        ) : Action()

        /**
         * Matches PushAddRowToTable, which also needs the instance and template uids from State.
         */
        data class AddTableRow(
            val operationDescription: String,
            val formLayoutSectionItemUid: FormLayoutSectionItemUid,
            val formFieldUid: FormFieldUid
        ) : Action()

        /**
         * All three texts are copied into Effect.CopyFormInstance, which adds the instance uid and
         * an optional PDF file name that defaults to null.
         */
        data class Copy(
            val copyInstanceOperationDescription: String,
            val copyValuesOperationDescription: String,
            val copiedFromDescription: String
        ) : Action()

        /**
         * Keyed by field uid with the section item uid as value. ObserveFormLayoutPage and
         * SetFormQuestionValuesAndActionsPage carry the same map, so a page of answers can be
         * placed under its section items.
         */
        data class GetFormQuestionValuesPage(
            val formFieldUidToLayoutSectionItemUidMap: Map<FormFieldUid, FormLayoutSectionItemUid>
        ) : Action()

        /**
         * isEmail is repeated on GenerateReportDoneSuccess, so a finished report can go to either
         * ReportGeneratedEmail or ReportGeneratedCopyLink. The network flag is read when the
         * request is made.
         */
        data class GenerateReportRequest(
            val isEmail: Boolean,
            val networkIsConnected: Boolean
        ) : Action()

        /**
         * The url ends up in whichever report Event the isEmail flag selects.
         */
        data class GenerateReportDoneSuccess(val url: String, val isEmail: Boolean) : Action()
        /**
         * Holds the network state at the time of failure, and no url.
         */
        data class GenerateReportDoneError(val networkIsConnected: Boolean) : Action()

        /**
         * The id may be null here, but Effect.FetchWeather needs a non-null id, so only a non-null
         * value can start another fetch.
         */
        data class FetchWeatherDone(val dailyWeatherId: Long?) : Action()

        /**
         * Pairs with Effect.DiscardFormInstance.
         */
        data object Discard : Action()

        /**
         * Has only the row-specific uids; Event.NavToTableRowEditScreen also needs the instance,
         * template and layout uids, which only a loaded native form holds.
         */
        data class NavToTableRowEditScreen(
            val formFieldUid: FormFieldUid,
            val formTableRowUid: FormTableRowUid,
            val formLayoutSectionItemUid: FormLayoutSectionItemUid,
        ) : Action()

        data class NavToFormInstanceScreen(
            val formInstanceUid: FormInstanceUid,
        ) : Action()

        /**
         * A null field uid is valid both here and on Event.NavToSignatureScreen.
         */
        data class NavToSignatureScreen(
            val formFieldUid: FormFieldUid?,
        ) : Action()

        /**
         * An action that exists so a result that needs no change can still be sent through the
         * loop.
         */
        data object NoOp : Action()

        /**
         * Carries a display model, while PushFormAssignee takes a FormAssignee.
         */
        data class SetFormAssignee(
            val operationDescription: String,
            val assignee: FormAssigneeDisplayModel,
        ) : Action()

        /**
         * PushRemoveReference needs a non-null FormReferenceData, and
         * DataLoaded.canRemoveReference is false whenever formReferenceData is null.
         */
        data object RemoveReference : Action()

        data object RemoveReferenceDone : Action()

        /**
         * Related to Event.UpdateReviewSectionsCheckedOnBackPressedCallback, which reports the
         * checked section count and a confirmed flag.
         */
        data object SetConfirmBackWithReviewSectionsSelected : Action()

        /**
         * Both values may be null; they fill DataLoaded.dailyWeatherModel and hourlyWeatherModels.
         */
        data class SetDailyAndHourlyWeather(
            val dailyWeatherModel: FormWeatherDailyModel?,
            val hourlyWeatherModels: List<FormWeatherHourlyModel>?,
        ) : Action()

        /**
         * The answer to Effect.PollDelay, carrying the network state at the moment the delay
         * ended.
         */
        data class PollDelayFinished(
            val networkIsConnected: Boolean,
        ) : Action()

        /**
         * Result of Effect.LoadAssigneeModel; null is allowed and fits
         * DataLoaded.assigneeDisplayModel.
         */
        data class SetAssigneeDisplayModel(
            val displayModel: UserRoleCompanyDisplayModel?,
        ) : Action()

        /**
         * Carries the caller's scope and dispatcher into Effect.LoadNativeFormLayoutPager, because
         * the pager is built against them; the pager comes back in SetNativeFormLayoutPager.
         */
        data class GetNativeFormLayoutPager(
            val viewModelScope: CoroutineScope,
            val backgroundDispatcher: CoroutineDispatcher,
        ) : Action()

        /**
         * These form-level edits each have a Push Effect with the same value type, nullable in
         * both. That lets a null value reach the push unchanged.
         */
        data class SetFormDate(val operationDescription: String, val formDate: LocalDate?) : Action()
        data class SetFormDescription(val operationDescription: String, val description: String?) : Action()
        data class SetFormDueDate(val operationDescription: String, val formDueDate: LocalDate?) : Action()
        data class SetFormInstanceBottomSheet(val formInstanceBottomSheet: FormInstanceBottomSheet?) : Action()
        data class SetFormInstanceDialog(val formInstanceDialog: FormInstanceDialog?) : Action()
        /**
         * Replaces the instance model and its permissions together, and DataLoaded's derived
         * viewOnly, hasAssignee and canRemoveReference are computed from them.
         */
        data class SetFormInstanceModelAndPermissions(val formInstanceModel: FormInstanceModel, val formInstancePermissions: FormInstancePermissions) : Action()
        /**
         * Fills DataLoaded.isUnreadComments, which is also shown in render data.
         */
        data class SetFormIsUnreadComments(val isUnreadComments: Boolean) : Action()
        data class SetFormLocation(val operationDescription: String, val locationUid: GGLocationUid?) : Action()
        data class SetFormName(val operationDescription: String, val name: String?) : Action()
        data class SetFormNotes(val operationDescription: String, val notes: String?) : Action()
        /**
         * Has no operationDescription, unlike the other edits; PushFormQuestionValue adds the
         * instance and template uids and the current user's id instead.
         */
        data class SetFormQuestionUserAnswer(val formQuestionAnswerModel: FormQuestionAnswerModel) : Action()

        /**
         * The full result of LoadInitialData. Most fields map one to one onto State.DataLoaded,
         * but DataLoaded has no field for formTemplateUid or networkIsConnected. The pager,
         * question values, required items, dialogs and selected sections are not part of this
         * action.
         */
        data class SetInitialData(
            val formTemplateUid: FormTemplateUid,
            val currentUserModel: UserModel,
            val currentUserRoleMemberGroupIds: List<OxygenUid>?,
            val currentUserTemplatePermissions: FormTemplatePermissions,
            val formInstanceModel: FormInstanceModel,
            val formInstancePermissions: FormInstancePermissions,
            val formTemplateModel: FormTemplateModel,
            val formTemplateUsers: List<FormTemplateUserModel>,
            val formTemplateCompanies: List<FormTemplateCompanyModel>,
            val formTemplateRoles: List<FormTemplateRoleModel>,
            val formLayoutDescription: String?,
            val formLayoutSections: List<FormLayoutSectionModel>?,
            val formTablesBySectionItemUid: Map<FormLayoutSectionItemUid, FormTableDataModel>?,
            val assigneeDisplayModel: UserRoleCompanyDisplayModel?,
            val locationDisplayName: String?,
            val lastSubmittedByDisplayName: String?,
            val pdfThumbnail: File?,
            val templatePermissionsStats: FormTemplatePermissionsStats,
            val dailyWeatherModel: FormWeatherDailyModel?,
            val hourlyWeatherModels: List<FormWeatherHourlyModel>?,
            val formSections: FormSectionsDisplayModel?,
            val isUnreadComments: Boolean,
            val formReferenceData: FormReferenceData?,
            val parentFormStatus: FormInstanceStatus?,
            val isNativeFormVersionSupported: Boolean?,
            val networkIsConnected: Boolean,
            val hasPhotoReferences: Boolean,
            val isFormsAttachmentComponentEnabled: Boolean
        ) : Action()

        /**
         * State.FailedToInitialize has no fields, so the reason text cannot be kept in State.
         */
        data class SetInitialDataIsInvalid(val reason: String) : Action()
        /**
         * Null is allowed, matching the nullable scrollTargetFormFieldUid in State and render
         * data.
         */
        data class SetScrollTargetFormFieldUid(val formFieldUid: FormFieldUid?) : Action()
        data class SetNativeFormLayoutPager(val formQuestionsListPager: FormQuestionsListPager) : Action()

        /**
         * Section uids are a Set, so a section listed twice is sent back once, as it is in
         * PushSendSectionsBackToEditors.
         */
        data class SetSendSectionsBackToEditors(
            val operationDescription: String,
            val formSectionUids: Set<FormSectionUid>
        ) : Action()

        /**
         * Result of LoadLastSubmittedByDisplayName.
         */
        data class SetLastSubmittedByDisplayName(val lastSubmittedByDisplayName: String?) : Action()
        /**
         * Result of LoadLocationDisplayName.
         */
        data class SetLocationDisplayName(val locationDisplayName: String?) : Action()

        /**
         * One page of answers. Every map is keyed by field uid, and the last map places each field
         * under its section item. DataLoaded stores references with nullable lists per field,
         * while this page's lists are not nullable.
         */
        data class SetFormQuestionValuesAndActionsPage(
            val formQuestionsValues: Map<FormFieldUid, FormFieldValueScopedModel>,
            val formQuestionsReferenceActions: Map<FormFieldUid, List<FormLayoutActionWithIssueTypeNameModel>>,
            val formQuestionsReferences: Map<FormFieldUid, List<FormQuestionReference>>,
            val formQuestionAttachments: Map<FormFieldUid, List<FormQuestionAttachment>>,
            val formFieldUidToLayoutSectionItemUidMap: Map<FormFieldUid, FormLayoutSectionItemUid>
            ): Action()
        /**
         * Keyed the same way as GetFormSectionItemTables' request map.
         */
        data class SetFormSectionItemTables(val formTablesBySectionItemUid: Map<FormLayoutSectionItemUid, FormTableDataModel>) : Action()
        /**
         * Arrives as scoped models, but State keeps sections as a FormSectionsDisplayModel, so
         * this list has to be converted before it is stored.
         */
        data class SetFormSections(val formSections: List<FormSectionScopedModel>) : Action()
        /**
         * PushFormSectionAssignee has no section number, so the number here is only available
         * inside the updater.
         */
        data class SetFormSectionAssignee(
            val operationDescription: String,
            val assignee: FormSectionAssignee,
            val sectionNumber: Int): Action()
        /**
         * Sets the membership of one section uid in DataLoaded.formSectionsSelected; Set semantics
         * make adding twice or removing a missing uid harmless.
         */
        data class SetFormSectionSelectionState(
            val checked: Boolean,
            val formSectionUid: FormSectionUid): Action()

        /**
         * Defaults to no signature and not reopening. PushFormStatus takes a
         * FormInstanceStatusPushable, so the status here is converted before it is pushed.
         */
        data class SetFormStatus(
            val operationDescription: String,
            val status: FormInstanceStatus,
            val signature: String? = null,
            val isReopening: Boolean = false
        ) : Action()

        /**
         * Starts the section submit chain, which must run in order: ValidateSectionSubmitAttempt,
         * then SetSubmitSectionAttemptResult, then SubmitSection and PushSubmitSection. The uid
         * and number are carried through every step.
         */
        data class SubmitSectionAttempt(
            val formSectionUid: FormSectionUid,
            val sectionNumber: Int
        ) : Action()

        /**
         * Starts the whole-form submit chain: ValidateFormSubmitAttempt, then
         * SetSubmitFormAttemptResult, then SubmitForm.
         */
        data object SubmitFormAttempt : Action()

        /**
         * Required items found during validation, which fill DataLoaded.formRequiredItems.
         */
        data class SetSubmitFormAttemptResult(
            val formRequiredItems: List<FormRequiredItem>
        ) : Action()

        /**
         * Repeats the section uid and number from the attempt and adds whether it is the last
         * section, so the updater can react without looking the section up again.
         */
        data class SetSubmitSectionAttemptResult(
            val formRequiredItems: List<FormRequiredItem>,
            val formSectionUid: FormSectionUid,
            val sectionNumber: Int,
            val isLastSection: Boolean
        ) : Action()

        /**
         * Pairs with PushSubmitSection, which adds the native form uid and the current user's id.
         */
        data class SubmitSection(
            val operationDescription: String,
            val formSectionUid: FormSectionUid
        ) : Action()

        /**
         * The signature may be null, as in SetFormStatus.
         */
        data class SubmitForm(
            val operationDescription: String,
            val signature: String?
        ) : Action()

        /**
         * Reports a finished sync; fetchWeatherRequest tells whether a weather fetch was part of
         * that sync.
         */
        data class SyncDone(
            val success: Boolean,
            val fetchWeatherRequest: Boolean,
            val networkIsConnected: Boolean
        ) : Action()
    }

    // Lives in the companion because the superclass constructor call runs before the instance
    // exists and can only reference static or companion members.
    companion object {
        // Maps the screen state to the data the view renders.
        private val stateMapper: (State) -> RenderData =
            { state: State -> FormInstanceScreenStateMapper(state) }
    }

    // Work for the processor. Load and Fetch run once, Observe ones keep watching a source, Push
    // ones write a change and carry the operationDescription from their Action, and Validate ones
    // check required items before a submit.
    sealed class Effect {
        /**
         * pdfFileName is optional and defaults to null.
         */
        data class CopyFormInstance(
            val copyInstanceOperationDescription: String,
            val copyValuesOperationDescription: String,
            val copiedFromDescription: String,
            val formInstanceUid: FormInstanceUid,
            val pdfFileName: String? = null
        ) : Effect()

        /**
         * Built from the two constructor values, and is the only initial effect.
         */
        data class LoadInitialData(
            val formInstanceUid: FormInstanceUid,
            val formReferenceData: FormReferenceData?
        ) : Effect()

        /**
         * Needs the layout uid from State in addition to the map from GetFormSectionItemTables.
         */
        data class LoadFormTableSectionItems(
            val formInstanceUid: FormInstanceUid,
            val formLayoutUid: FormLayoutUid,
            val formLayoutSectionItemUids: Map<FormLayoutSectionItemUid, FormFieldUid>
        ) : Effect()

        /**
         * lastFetchedAt may be null, which is how a fetch with no earlier time is expressed. The
         * weather flags and the current daily id tell the processor whether weather takes part and
         * whether to refetch it.
         */
        data class FetchFormInstanceAndSections(
            val formInstanceUid: FormInstanceUid,
            val lastFetchedAt: AbsoluteDateTime?,
            val hasSections: Boolean,
            val hasWeather: Boolean,
            val currentDailyWeatherId: Long?,
            val forceFetchWeather: Boolean
        ) : Effect()

        /**
         * The uid may be null; the result comes back as SetLastSubmittedByDisplayName.
         */
        data class LoadLastSubmittedByDisplayName(
            val lastSubmittedByUid: OxygenUid?
        ) : Effect()

        /**
         * Both parts may be null. State.DataLoaded.hasAssignee counts a null or empty uid as no
         * assignee.
         */
        data class LoadAssigneeModel(
            val assigneeUid: String?,
            val assigneeType: FormAssigneeType?
        ) : Effect()

        /**
         * Matches Action.Discard.
         */
        data class DiscardFormInstance(
            val formInstanceUid: FormInstanceUid
        ) : Effect()

        /**
         * isEmail flows on to GenerateReportDoneSuccess.
         */
        data class GenerateReport(
            val formInstanceUid: FormInstanceUid,
            val isEmail: Boolean
        ) : Effect()

        /**
         * Requires a non-null id, unlike ObserveFormWeather and FetchWeatherDone.
         */
        data class FetchWeather(
            val dailyWeatherId: Long
        ) : Effect()

        /**
         * Keyed by native form uid and the current user's uid, not by instance uid.
         */
        data class ObserveFormSections(
            val formNativeFormUid: FormNativeFormUid,
            val currentUserUid: UserUid
        ) : Effect()

        /**
         * Result arrives as SetLocationDisplayName.
         */
        data class LoadLocationDisplayName(
            val locationUid: GGLocationUid?
        ) : Effect()

        /**
         * Null is allowed here, unlike FetchWeather.
         */
        data class ObserveFormWeather(val dailyWeatherId: Long?) : Effect()

        /**
         * Watches comments for this instance; updates come in through SetFormIsUnreadComments.
         */
        data class ObserveFormComments(val formInstanceUid: FormInstanceUid) : Effect()

        /**
         * Built from GetNativeFormLayoutPager's scope and dispatcher plus the layout uid from
         * State.
         */
        data class LoadNativeFormLayoutPager(
            val formLayoutUid: FormLayoutUid,
            val viewModelScope: CoroutineScope,
            val backgroundDispatcher: CoroutineDispatcher
        ) : Effect()

        /**
         * Uses the same field to section item map as GetFormQuestionValuesPage.
         */
        data class ObserveFormLayoutPage(
            val formInstanceUid: FormInstanceUid,
            val formLayoutUid: FormLayoutUid,
            val formFieldUidToLayoutSectionItemUidMap: Map<FormFieldUid, FormLayoutSectionItemUid>,
        ) : Effect()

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

        /**
         * The delay is in milliseconds, and PollDelayFinished is its result.
         */
        data class PollDelay(
          val delayInMs: Long
        ): Effect()

        /**
         * This and the following push effects share one shape: the operationDescription and value
         * from the matching Action, plus the instance and template uids taken from State.
         */
        data class PushAddRowToTable(
          val operationDescription: String,
          val formInstanceUid: FormInstanceUid,
          val formTemplateUid: FormTemplateUid,
          val formLayoutSectionItemUid: FormLayoutSectionItemUid,
          val formFieldUid: FormFieldUid,
        ): Effect()

        /**
         * Takes a FormAssignee, while SetFormAssignee carries a display model.
         */
        data class PushFormAssignee(
          val operationDescription: String,
          val formInstanceUid: FormInstanceUid,
          val formTemplateUid: FormTemplateUid,
          val formAssignee: FormAssignee
        ): Effect()

        /**
         * The date may be null.
         */
        data class PushFormDate(
          val operationDescription: String,
          val formInstanceUid: FormInstanceUid,
          val formTemplateUid: FormTemplateUid,
          val formDate: LocalDate?
        ): Effect()

        data class PushFormDescription(
          val operationDescription: String,
          val formInstanceUid: FormInstanceUid,
          val formTemplateUid: FormTemplateUid,
          val description: String?
        ): Effect()

        data class PushFormName(
            val operationDescription: String,
            val formInstanceUid: FormInstanceUid,
            val formTemplateUid: FormTemplateUid,
            val name: String?
        ) : Effect()

        data class PushFormDueDate(
            val operationDescription: String,
            val formInstanceUid: FormInstanceUid,
            val formTemplateUid: FormTemplateUid,
            val formDueDate: LocalDate?
        ) : Effect()

        data class PushFormLocation(
            val operationDescription: String,
            val formInstanceUid: FormInstanceUid,
            val formTemplateUid: FormTemplateUid,
            val locationUid: GGLocationUid?
        ) : Effect()

        data class PushFormNotes(
            val operationDescription: String,
            val formInstanceUid: FormInstanceUid,
            val formTemplateUid: FormTemplateUid,
            val notes: String?
        ) : Effect()

        /**
         * Has no operationDescription, unlike the other pushes, but carries the current user's id.
         */
        data class PushFormQuestionValue(
            val formInstanceUid: FormInstanceUid,
            val formTemplateUid: FormTemplateUid,
            val formQuestionAnswerModel: FormQuestionAnswerModel,
            val currentUserAutodeskId: OxygenUid,
        ) : Effect()

        // pushes
        data class PushFormStatus(
            val operationDescription: String,
            val formInstanceUid: FormInstanceUid,
            val formTemplateUid: FormTemplateUid,
            val formStatus: FormInstanceStatusPushable,
        ) : Effect()

        /**
         * Section pushes are addressed by native form uid rather than template uid.
         */
        data class PushSubmitSection(
            val operationDescription: String,
            val formInstanceUid: FormInstanceUid,
            val formNativeFormUid: FormNativeFormUid,
            val formSectionUid: FormSectionUid,
            val currentUserAutodeskId: OxygenUid,
        ) : Effect()

        /**
         * Carries the whole set of section uids in one push.
         */
        data class PushSendSectionsBackToEditors(
            val operationDescription: String,
            val formInstanceUid: FormInstanceUid,
            val formNativeFormUid: FormNativeFormUid,
            val formSectionUids: Set<FormSectionUid>,
        ) : Effect()

        /**
         * Has no section number; that stays on the Action.
         */
        data class PushFormSectionAssignee(
            val operationDescription: String,
            val formInstanceUid: FormInstanceUid,
            val formNativeFormUid: FormNativeFormUid,
            val formSectionAssignee: FormSectionAssignee,
        ) : Effect()

        /**
         * Takes a non-null FormReferenceData, although State holds it as nullable.
         */
        data class PushRemoveReference(
            val formInstanceUid: FormInstanceUid,
            val formReferenceData: FormReferenceData,
        ) : Effect()

        /**
         * The layout uid may be null, which fits that only NativeFormDataLoaded has a layout uid.
         */
        data class ValidateFormSubmitAttempt(
            val formInstanceUid: FormInstanceUid,
            val formLayoutUid: FormLayoutUid?,
            val isFormsAttachmentComponentEnabled: Boolean
        ) : Effect()

        /**
         * Needs both native form and layout uids, so it only applies to native forms.
         */
        data class ValidateSectionSubmitAttempt(
            val formInstanceUid: FormInstanceUid,
            val formNativeFormUid: FormNativeFormUid,
            val formLayoutUid: FormLayoutUid,
            val formSectionUid: FormSectionUid,
            val sectionNumber: Int,
            val isFormsAttachmentComponentEnabled: Boolean
        ) : Effect()
    }

    // One-off outputs to the view, sent apart from RenderData.
    sealed class Event {
        /**
         * Carries only the target instance uid.
         */
        data class NavToFormInstanceScreen(
            val formInstanceUid: FormInstanceUid
        ) : Event()

        /**
         * The field uid may be null, as it may on Action.NavToSignatureScreen.
         */
        data class NavToSignatureScreen(
            val formInstanceUid: FormInstanceUid,
            val formFieldUid: FormFieldUid?
        ) : Event()

        /**
         * Joins the row uids from the Action with the instance, template and layout uids that
         * State holds.
         */
        data class NavToTableRowEditScreen(
            val formInstanceUid: FormInstanceUid,
            val formTemplateUid: FormTemplateUid,
            val formTableRowUid: FormTableRowUid,
            val formLayoutUid: FormLayoutUid,
            val formLayoutSectionItemUid: FormLayoutSectionItemUid,
            val formFieldUid: FormFieldUid
        ) : Event()

        /**
         * Gives the back-press callback the count of checked review sections and whether leaving
         * was confirmed.
         */
        data class UpdateReviewSectionsCheckedOnBackPressedCallback(
          val reviewSectionsCheckedCount: Int,
          val confirmed: Boolean,
        ) : Event()

        /**
         * The report url, chosen when isEmail was false.
         */
        data class ReportGeneratedCopyLink(
          val url: String,
        ) : Event()

        /**
         * Adds a title and the form date, which may be null, for the email case.
         */
        data class ReportGeneratedEmail(
          val url: String,
          val reportTitle: String,
          val formDate: LocalDate?,
        ) : Event()

        data object NavigateUp : Event()

        /**
         * Carries a FormInstanceScreen toast model for the view to show.
         */
        data class ShowAlloyToast(
          val alloyToast: FormInstanceAlloyToast,
        ) : Event()

        data object StartPartialProjectSyncForComments : Event()

        /**
         * An event that exists so a result that needs no navigation can still be sent through the
         * loop.
         */
        data object None : Event()
    }

    // The drawn form of State. Each State has a RenderData of the same role, and a loaded state
    // splits into a native or a PDF form.
    sealed class RenderData {

        /**
         * Fields both loaded kinds share, so the view can draw the common header and details
         * without knowing the form kind.
         */
        sealed class FormDataLoaded : RenderData() {
            abstract val projectUid: ProjectUid
            abstract val templateUid: FormTemplateUid
            abstract val formInstanceUid: FormInstanceUid
            /**
             * Copied from State.DataLoaded.isUnreadComments.
             */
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
            /**
             * The instance description, separate from formLayoutDescription on native forms.
             */
            abstract val description: String?
            abstract val isSingleContributor: Boolean
            abstract val formsRequireReviewState: Boolean
            /**
             * A count, so zero is a valid value.
             */
            abstract val visibleToAfterSubmittedCount: Int
            abstract val formDisplaysWeather: Boolean
            /**
             * Null when there is no weather data to show.
             */
            abstract val weatherDataDisplayModel: WeatherDisplayModel.WeatherData?
            abstract val isLoadingWeatherData: Boolean
            /**
             * May be null, while templateName never is.
             */
            abstract val formName: String?
            abstract val formNumber: Long?
            abstract val templateName: String
            /**
             * Keyed by user uid, as FormInstanceScreenStateMapper builds it. The collections of
             * NativeFormDataLoaded carry the types the mapper builds too (they were star-projected,
             * which left readers only Any?).
             */
            abstract val formTemplateUsers: ImmutableMap<UserUid, FormTemplatePermissions>
            /**
             * Null when no dialog is open; the bottom sheet follows the same rule.
             */
            abstract val formInstanceDialog: FormInstanceDialog?
            abstract val formInstanceBottomSheet: FormInstanceBottomSheet?
            abstract val syncEnabled: Boolean
            /**
             * syncEnabled and syncInProgress are separate flags; one tells whether sync may run,
             * the other whether it is running.
             */
            abstract val syncInProgress: Boolean
            abstract val currentUserName: String
            /**
             * State.DataLoaded computes a property of the same name from the reference data,
             * permissions and parent status.
             */
            abstract val canRemoveReference: Boolean
            /**
             * Only meaningful when a reference exists.
             */
            abstract val isFormLevelReference: Boolean
            /**
             * Null when there is no reference parent to name.
             */
            abstract val referenceParentTypeLocalizedName: String?
            abstract val isAssignable: Boolean
            abstract val includeNotes: Boolean
            abstract val wasPreviouslyClosed: Boolean
            /**
             * A nullable Int; null means no resource id was chosen.
             */
            abstract val formDetailsBannerTextResId: Int?
            abstract val hasPhotoReferences: Boolean
            /**
             * Copied from the flag in SetInitialData and State.DataLoaded.
             */
            abstract val isFormsAttachmentComponentEnabled: Boolean

            /**
             * Adds native-only data to the shared fields. Its collections use kotlinx immutable
             * types where State uses plain List, Map and Set, so the mapper builds new
             * collections. Nullable maps stay null until their pages or tables have loaded.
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
                override val formTemplateUsers: ImmutableMap<UserUid, FormTemplatePermissions>,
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
                val formTemplateCompanies: ImmutableMap<com.ixlebex.pgfoundation.CompanyUid, FormTemplatePermissions>,
                val formTemplateRoles: ImmutableMap<com.ixlebex.pgfoundation.RoleUid, FormTemplatePermissions>,
                val formQuestionsListPager: FormQuestionsListPager?,
                val formQuestionsValues: ImmutableMap<FormFieldUid, com.ixlebex.android.forms.domain.models.FormQuestionValueDisplayModel>?,
                val formQuestionsReferenceActions: ImmutableMap<FormFieldUid, com.ixlebex.android.forms.domain.models.FormLayoutReferenceActionDisplayModel>?,
                val formQuestionReferencesByFormFieldUid: ImmutableMap<FormFieldUid, com.ixlebex.android.forms.domain.models.FormQuestionReferencesDisplayModel>?,
                val formQuestionAttachmentsByFormFieldUid: ImmutableMap<FormFieldUid, com.ixlebex.android.forms.domain.models.FormQuestionAttachmentsDisplayModel>?,
                val formLayoutDescription: String?,
                val formLayoutSections: ImmutableList<com.ixlebex.android.forms.domain.models.FormLayoutSectionDisplayModel>,
                val formTableDataDisplayModels: ImmutableMap<FormLayoutSectionItemUid, com.ixlebex.android.forms.domain.models.tables.FormTableDataDisplayModel>?,
                val formRequiredItems: ImmutableList<FormRequiredItem>?,
                val scrollTargetFormFieldUid: FormFieldUid?,
                val formSections: FormSectionsDisplayModel?,
                val formSectionsSelected: ImmutableSet<FormSectionUid>,
                val isNativeFormVersionSupported: Boolean
            ) : FormDataLoaded() {

                // Uses the same test as State.DataLoaded.isSectionAssignedForm. Being declared in
                // the body, it is left out of equals, hashCode and copy, but it always follows
                // formSections.
                val hasSectionAssignees = formSections != null
            }

            /**
             * Adds only the thumbnail file, which may be null, to the shared fields; it has no
             * layout, sections or per-question data.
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
                override val formTemplateUsers: ImmutableMap<UserUid, FormTemplatePermissions>,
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
                val pdfThumbnail: File?,
            ) : FormDataLoaded()
        }

        /**
         * Has no fields, so no failure reason reaches the view.
         */
        data object FailedToInitialize : RenderData()

        data object NotInitialized : RenderData()
    }

    // Dagger-style injection gives the project uid, updater and processor. The instance uid and
    // reference data must be set through init before the provider calls create, or the view model
    // is built with the starting values of these fields. A view model already made keeps the
    // values it was given, even if init is called again.
    class Factory @Inject constructor(
      private val projectUid: ProjectUid,
      private val updater: FormInstanceScreenUpdater,
      private val processor: FormInstanceScreenProcessor,
    ) : ViewModelProvider.Factory {
      // Empty placeholder until init is called.
      private var formInstanceUid: FormInstanceUid = FormInstanceUid("")
      /**
       * Null means the screen was not opened from a reference.
       */
      private var formReferenceData: FormReferenceData? = null

      /**
       * Overwrites both values, so a call with null reference data clears any earlier one.
       */
      fun init(formInstanceUid: FormInstanceUid, formReferenceData: FormReferenceData?) {
        this.formInstanceUid = formInstanceUid
        this.formReferenceData = formReferenceData
      }

      /**
       * create ignores modelClass and always builds this view model, so callers must ask for
       * FormInstanceScreenViewModel or the unchecked cast fails where the result is used.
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

    // The three phases of the loop: NotInitialized at start, DataLoaded after SetInitialData, and
    // FailedToInitialize, which holds no data.
    sealed class State {

        /**
         * Body properties are computed once from the constructor values, are left out of equals,
         * hashCode and copy's parameters, and are recomputed by each copy. For canRemoveReference,
         * a FORM referrer whose parent status is null or anything but IN_PROGRESS gives false,
         * while for other referrer types the parent status is never checked.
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

            // Non-null sections mark a form whose sections have assignees; viewOnly is false for
            // every such form.
            val isSectionAssignedForm = formSections != null

            // A reference made from another form can only be removed while that parent form is in progress.
            val canRemoveReference: Boolean = formReferenceData != null &&
                    formReferenceData.canEditReference &&
                    formReferenceData.isFirstChild &&
                    formInstancePermissions.canEdit &&
                    !(formReferenceData.referrerType == ReferrerType.FORM && parentFormStatus != FormInstanceStatus.IN_PROGRESS)

            // Example: IN_PROGRESS status, canView true, canEdit false and no sections gives true.
            // With canEdit true, or a status other than IN_PROGRESS, it is false.
            val viewOnly: Boolean = formInstanceModel.status == FormInstanceStatus.IN_PROGRESS &&
                    formInstancePermissions.canView &&
                    !formInstancePermissions.canEdit &&
                    formSections == null

            // Example: an assignable template with a null or empty assignee uid gives false. A
            // non-assignable template gives false whatever the uid.
            val hasAssignee: Boolean =
                formTemplateModel.formsAreAssignable && !formInstanceModel.assigneeUid.isNullOrEmpty()
        }

        /**
         * Holds only the project uid, which is all the loop knows before LoadInitialData returns.
         */
        data class NotInitialized(val projectUid: ProjectUid) : State()

        /**
         * Has no fields, matching RenderData.FailedToInitialize.
         */
        data object FailedToInitialize : State()
    }
}
