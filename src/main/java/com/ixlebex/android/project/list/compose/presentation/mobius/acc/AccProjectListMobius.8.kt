package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.project.list.compose.presentation.model.ExpirationOrigin
import javax.inject.Inject

/**
 * Screen model for the project list, built on MobiusViewModel. Actions come in, State holds the
 * screen's progress, Effects are side work to run, RenderData is what the view draws, and Events
 * are one-off signals such as navigation.
 */
class AccProjectListMobius @Inject constructor(
    private val isRunningESTUseCase: IsRunningESTUseCase,
    private val createDownloadCenterDataUseCase: CreateDownloadCenterDataUseCase,
    private val recentProjectsUseCase: GetRecentProjectsUseCase,
    private val updateRecentProjectsUseCase: UpdateRecentProjectsUseCase,
    private val alertService: AlertService,
    private val updateService: UpdateService,
    private val applicationOptionsProvider: ApplicationOptionsProvider,
    private val setMFAPreferenceUseCase: SetMFAPreferenceUseCase,
    private val authServiceLogic: AuthServiceLogic,
    analyticsService: AnalyticsService,
    private val syncService: SyncService,
    private val syncServiceLogic: SyncServiceLogic,
    private val editorLaunchUtil: IxleBexEditorLaunchUtil,
    private val uploadStatusUseCase: UploadStatusUseCase,
    private val globalDownloadStatusUseCase: GlobalDownloadStatusUseCase,
    private val submitMarketingFormResponseUseCase: SubmitMarketingFormResponseUseCase,
    private val fieldModeSetupUseCase: FieldModeSetupUseCase,
    private val fieldModeToggleAlertEventUseCase: FieldModeToggleAlertEventUseCase,
    private val updateRestrictionStateStorage: UpdateRestrictionStateStorage,
    private val configDownloadStateStorage: ConfigDownloadStateStorage,
    private val updateRestrictionHandler: UpdateRestrictionHandler,
    private val updateStateLocalDataSource: UpdateStateLocalDataSource,
    private val configService: ConfigService,
    private val mobiusLogger: MobiusLogger,
) : MobiusViewModel<AccProjectListMobius.Action, AccProjectListMobius.Effect, AccProjectListMobius.State, AccProjectListMobius.RenderData, AccProjectListMobius.Event>() {

    // Init is the starting action, so the model is driven by the same update path as every later
    // action.
    override val initAction: Action = Action.Init

    // Runs once per instance, before any action is handled. analyticsService is only a constructor
    // parameter, not a property, because nothing else uses it.
    init {
        analyticsService.consumeAppLaunch()
        // Field mode is set up here at construction. That is also why Uninitialized starts with
        // fieldModeStatus set to loading.
        fieldModeSetupUseCase.setupFieldMode()
    }

    // region Mobius
    sealed class Action {
        object Init : Action()
        data class AccessCodeChanged(val newAccessCode: String) : Action()
        data class ACCVendorIdChanged(val vendor: ACCProjectListUseCaseResult.ACCVendorWithLogo) : Action()
        /**
         * Both the success and failure results carry the access code and its failure flag, so
         * either outcome can report which code was tried.
         */
        data class ProjectsLoadedResult(val projectsWithAdmin: List<ProjectModel.Build>, val accessCode: String, val accessCodeFailed: Boolean) : Action()
        data class LoadFailed(val accessCode: String, val accessCodeFailed: Boolean) : Action()
        data class ErrorDialogClicked(val error: AlertService.SyncError) : Action()
        object UpdateStateChecked : Action()
        data class DisableFieldModeAlertClicked(val disable: Boolean) : Action()
        data class EnableFieldModeAlertClicked(val enable: Boolean) : Action()
        data class AuthResponseSignOut(val authResponse: AuthService.AuthenticationResponse) : Action()
        object AuthResponseCancel : Action()
        object AuthResponseSuccess : Action()
        object FieldModeCancel : Action()
        object MarketingFormDeclineButtonClicked : Action()
        data class MarketingFormSubmitButtonClicked(val companySize: String) : Action()
        object SignOutResponseCancel : Action()
        data class SignOutResponseSignOut(val hasChanges: Boolean) : Action()
        object MFAVerificationCancelled : Action()
        data class MFAHelpButtonClicked(val mfaHelpUrl: String) : Action()
        object ToDebugOptionsRequested : Action()
        data class ToProjectRequested(val projectUid: String) : Action()
        data class ToProjectMarkupRequested(
            val projectUid: String,
            val multiSheetUid: String,
            val singleSheetUid: String,
            val markupUid: String,
            val sourceApp: SourceApp,
        ) : Action()

        data class ToProjectMarkupLocationRequested(
            val projectUid: String,
            val markupUid: String,
            val sourceApp: SourceApp,
        ) : Action()

        object ToDCRequested : Action()
        object ToSettingsRequested : Action()
        /**
         * The request carries the target event itself, so the same action covers per-project
         * downloads, per-project uploads and the general sync status.
         */
        data class ToSyncStatusRequested(val navigationSource: Event.Navigation.ToSyncStatus) : Action()
        object SendFeedbackAccepted : Action()
        object UseCellularConfirmed : Action()
        object SendFeedbackDismissed : Action()
        data class DownloadOptionItemSelected(val projectUid: String, val item: DownloadOptionsItem) : Action()
        object ClearSelectedProjectId : Action()
        object EnableUploadClicked : Action()
        object DisableUploadClicked : Action()
        data class UpdateUiState(val uiState: ProjectListUiState) : Action()
        object RecycleBillClicked : Action()
        object RecycleBillRequestedResult : Action()
        data class RemoveProject(val accessCode: String) : Action()
        object ViewProjectInfoClicked : Action()
        object RefreshAuthClicked : Action()
        object AlertDialogDismissed : Action()
        object EnableFieldModeClicked : Action()
        data class AddAccAccessCode(val accessCode: String) : Action()
        object AddAccAccessCodeFailed : Action()
        object AddAccAccessCodeLoading : Action()
    }

    sealed class State {
        /**
         * Starts with an empty project list and loading set to true, so a first render shows the
         * busy state, not an empty list.
         */
        data class Uninitialized(
            val projects: List<ProjectModel.Build> = listOf(),
            val loading: Boolean = true,
            val allowCellular: TargetCellularDownloads = TargetCellularDownloads.NotStarted,
            val fieldModeStatus: FieldModeSetupUseCase.FieldModeStatus = FieldModeSetupUseCase.FieldModeStatus.loading,
        ) : State()

        /**
         * login, fieldModeStatus, addOrRemoveProjectsUiState and updateRestrictionScreen have no
         * defaults and must be supplied when moving to Ready. Every Target field starts at
         * NotStarted.
         */
        data class Ready(
            val projects: List<ProjectModel.Build>,
            val login: TargetLogin,
            val uploads: TargetUploads = TargetUploads.NotStarted,
            val downloads: TargetDownloads = TargetDownloads.NotStarted,
            val project: TargetProject = TargetProject.NotStarted,
            val cellular: TargetCellularDownloads = TargetCellularDownloads.NotStarted,
            val alert: TargetAlert = TargetAlert.NotStarted,
            val marketingForm: TargetMarketingForm = TargetMarketingForm.NotStarted,
            val signOutResponse: TargetSignOutResponse = TargetSignOutResponse.NotStarted,
            val mfaVerification: TargetMfaVerification = TargetMfaVerification.NotStarted,
            val fieldModeStatus: FieldModeSetupUseCase.FieldModeStatus,
            val addOrRemoveProjectsUiState: AddOrRemoveProjectsUiState,
            val updateRestrictionScreen: UpdateRestrictionScreen,
        ) : State()
    }

    sealed class Effect {
        data class SetupFieldModeEffect(val refresh: Boolean) : Effect()
        data class ToggleUploadsEffect(val enable: Boolean) : Effect()
        data class DisableFieldModeEffect(val key: String) : Effect()
        /**
         * Unlike DisableFieldModeEffect, the key may be omitted here.
         */
        data class EnableFieldModeEffect(val key: String = "") : Effect()
        object RestartUpdateDownloadEffect : Effect()
    }

    // isRunningEST, completed and total are nullable. completed and total default to null, so a
    // render can leave them out.
    data class RenderData(
        val isBusy: Boolean,
        val projects: List<ProjectWithAdmin>,
        val isRunningEST: Boolean?,
        val fieldModeStatus: FieldModeSetupUseCase.FieldModeStatus,
        val addOrRemoveProjectsUiState: AddOrRemoveProjectsUiState,
        val completed: Boolean? = null,
        val total: Int? = null,
    )

    sealed class Event {
        data class ProjectsLoaded(
            val projects: List<ProjectModel.Build>,
        ) : Event()

        sealed class Navigation : Event() {
            sealed class ToSyncStatus : Navigation() {
                /**
                 * projectUid and projectName are abstract here, so a handler can read them without
                 * matching Downloads or Uploads.
                 */
                sealed class Project : ToSyncStatus() {
                    abstract val projectUid: String
                    abstract val projectName: String
                    data class Downloads(override val projectUid: String, override val projectName: String) : Project()
                    data class Uploads(override val projectUid: String, override val projectName: String) : Project()
                }

                data object General : ToSyncStatus()
            }

            data object Back : Navigation()
            sealed class ShowDialog : Navigation() {
                data object SignOut : ShowDialog()
                data object SendFeedback : ShowDialog()
                data class DownloadOptions(val projectUid: String, val isProjectDownloaded: Boolean) : ShowDialog()
                /**
                 * project defaults to null, so this dialog can be raised without a specific
                 * project.
                 */
                data class UpdateRequired(val project: ProjectModel? = null) : ShowDialog()
            }

            data class ToExpiration(val origin: ExpirationOrigin) : Navigation()
            data object ToSettings : Navigation()
            data object ToDebugOptions : Navigation()
            data class ToProject(val projectUid: String) : Navigation()
            data class MfaSetupVerification(val setupUrl: String) : Navigation()
            data object ShowMarketingForm : Navigation()
        }

        data object ScrollListToTop : Event()
    }
    // endregion
    sealed class TargetMarketingForm {
        object NotStarted : TargetMarketingForm()
        data class CompanySizes(val sizes: List<String>) : TargetMarketingForm()
    }
}
