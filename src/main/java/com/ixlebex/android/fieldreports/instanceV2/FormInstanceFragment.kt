/*
 * Drives a single form instance screen. It creates a Mobius loop (mobius) in onCreate, subscribes
 * to its events and render states on every resume, and turns each event into a picker, dialog,
 * child fragment or activity. Render states update the reference adapters, dialogs, polling and
 * the form details list. A combined stream of the database row, the type permissions and a polling
 * flag turns each instance change into OnInstanceUpdate, and loads PG Form content into
 * pgfViewModelV2 on the way. The formDetailsViewModel list and the pgfViewModelV2 list are merged
 * and handed to the Epoxy controller, while edits, confirmations and push-queue results flow back
 * to the mobius as actions. onPause clears the lifecycle subscriptions and saves pending PGF
 * values, so onResume must rebuild everything.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.pgfV2.SectionReassignmentData
import com.ixlebex.android.fieldreports.FormTypeWithPermissions
import com.ixlebex.android.fieldreports.instanceV2.controller.BaseFormControllerViewModel
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.FormDetailViewModelList
import android.os.Parcelable
import android.view.Menu
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.R
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.components.assets.adapters.ReferencedAssetsAdapter
import com.ixlebex.android.components.assets.events.AssetsReferencePickerEvents
import com.ixlebex.android.components.assets.references.SystemsNavigator
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.components.comments.AcsCommentsFragment
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.components.documents.DocumentReferencePickerEvents
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.components.forms.FormReferencesPresenter
import com.ixlebex.android.components.issues.IssueReferencePickerEvents
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies
import com.ixlebex.android.components.sheets.SheetIntentBuilderFactory
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.core.extensions.mapNotNull
import com.ixlebex.android.databinding.FragmentFormInstanceBinding
import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.android.features.snapshots.toThumbnailModel
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.comments.PgfPartialSyncPollingHelper
import com.ixlebex.android.fieldreports.comments.thread.CommentThreadFragment
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.FormDetailsViewModel
import com.ixlebex.android.fieldreports.instanceV2.helpers.ExportHelper
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChangeEvents
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius
import com.ixlebex.android.fieldreports.pgfV2.PgfViewModelV2
import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.FormFieldPresetSelectionData
import com.ixlebex.android.fieldreports.weather.FieldReportsWeatherRepository
import com.ixlebex.android.fieldreports.weather.WeatherApiHelper
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.photos.references.BasePhotoReferencesPresenter
import com.ixlebex.android.photos.references.FormPhotoReferencesPresenter
import com.ixlebex.android.photos.references.PhotoReferencesPresenter
import com.ixlebex.android.room.daos.FieldReportInstanceDao
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlag
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.models.comment.CommentType
import com.ixlebex.pgfoundation.models.comment.EntityUrn
import com.ixlebex.pgfoundation.sync.push.PushQueue
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Job
import timber.log.Timber
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.jakewharton.rxrelay2.Relay
import com.ixlebex.alloy.widget.toast.AlloyToast
import com.ixlebex.android.activities.AssetDetailActivity
import com.ixlebex.android.components.ReferencePickerNavigationUri
import com.ixlebex.android.components.documents.DocumentReferencePickerFragment
import com.ixlebex.android.components.navigation.facades.AssetsReferencePickerFacadeArgs
import com.ixlebex.android.components.navigation.facades.ReferencedAssetArgs
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.fieldreports.SectionAssigneeData
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChange
import com.ixlebex.android.fieldreports.instanceV2.sectionStatusDetails.SectionStatusData
import com.ixlebex.android.fieldreports.instanceV2.sectionStatusDetails.SectionStatusDetailsData
import com.ixlebex.android.fieldreports.instanceV2.sectionStatusDetails.SectionStatusDetailsFragment
import com.ixlebex.android.fieldreports.instanceV2.sectionStatusDetails.attachArguments
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import android.widget.Toast
import com.ixlebex.alloy.widget.datepicker.AlloyDatePicker
import com.ixlebex.alloy.widget.datepicker.constraints.AlloyCalendarConstraints
import com.ixlebex.android.components.documents.toDocumentDetailItem
import com.ixlebex.android.components.picker.user.FilterableUserModelAdapter
import com.ixlebex.android.components.picker.user.SearchableUserDialogFragment
import com.ixlebex.android.core.filters.BaseDateFilterFragment
import com.ixlebex.android.domain.extensions.toUtcMillis
import com.ixlebex.android.fieldreports.activities.FieldReportInstanceActivity
import com.ixlebex.android.parsers.json.fieldreports.FieldReportMissingFileException
import com.ixlebex.android.components.issues.IssuesReferencePickerFragment
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.fieldreports.fragments.ExportEvent
import com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog.FormUserRoleCompanyDialogFragment
import com.ixlebex.android.issues.IssuesActivity
import com.ixlebex.android.views.dialog.alertDialog.AlertDialogFragment
import com.ixlebex.android.components.picker.NestedElementsPicker
import com.ixlebex.android.components.picker.locations.fragments.LocationsPickerDialog
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.fieldreports.fragments.SearchableMemberDialogFragment
import com.ixlebex.android.fieldreports.fragments.attachArguments
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.SetAction
import com.ixlebex.android.fieldreports.references.itemlevel.FormItemLevelReferencesFragment
import com.ixlebex.android.activities.PdfEditorActivity
import com.ixlebex.android.fieldreports.activities.FieldReportPgfRowDetailsActivity
import com.ixlebex.android.fieldreports.pgfV2.tableRowEditor.TableRowEditorData
import com.ixlebex.android.fieldreports.pgfV2.tableRowEditor.TableRowEditorFragment
import com.ixlebex.android.fieldreports.pgfV2.tableRowEditor.attachArguments
import com.ixlebex.android.fragments.PhotoReferencePickerFragment
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.features.snapshots.SnapshotDetailActivity
import com.ixlebex.android.features.snapshots.SnapshotReferencePickerFragment
import com.ixlebex.android.fieldreports.comments.central.CentralCommentFragment
import com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog.SectionAssigneeDialogFragment
import com.ixlebex.android.fieldreports.signature.SignatureFormSignOffFragment
import com.ixlebex.android.fieldreports.signature.SignatureFragment
import com.ixlebex.android.fieldreports.signature.SignaturePgfValueData
import com.ixlebex.android.fieldreports.signature.attachArguments
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.features.issues.detail.TaskDetailDialogFragment
import com.ixlebex.android.fieldreports.fragments.FieldReportsTaskListDialogFragment
import com.ixlebex.android.fieldreports.instanceV2.eventHandlers.ProgressWidgetStateHandlers
import java.io.File
import android.view.ViewGroup
import com.airbnb.epoxy.DiffResult
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.adapters.ThumbnailAdapter
import com.ixlebex.android.components.documents.DocumentDetailAdapter
import com.ixlebex.android.components.issues.IssueReferenceAdapter
import com.ixlebex.android.components.references.ReferencePickerSectionView
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.features.issues.detail.TaskDetailEvents
import com.ixlebex.android.features.issues.log.TaskLogAdapter
import com.ixlebex.android.fieldreports.instanceV2.helpers.ReviewSectionsCheckedOnBackDetails
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import com.ixlebex.android.components.assets.references.AssetTypeSelectionBottomSheet
import com.ixlebex.android.components.extensions.handleNavigationResult
import com.ixlebex.android.components.navigation.results.ReferencePickerResult
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.fieldreports.pgfV2.tableRowEditor.PgfValuesRowData
import dagger.Lazy
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.util.Locale
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.domain.push.PushQueueEventPublisher
import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.fieldreports.instanceV2.helpers.SubmitLastSectionDetails
import com.ixlebex.android.fieldreports.instanceV2.helpers.SubmitSectionDetails
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action
import com.ixlebex.android.fieldreports.permissions.FormTypePermissions
import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.FormFieldPresetSelectorFragment
import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.attachArguments
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.sync.push.PushQueueEvent
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.domain.helpers.LocalDateUtils
import com.ixlebex.android.extensions.encloseInParentheses
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.UserAction
import com.ixlebex.android.fieldreports.instanceV2.helpers.ArchiveConfirmationDetails
import com.ixlebex.android.fieldreports.instanceV2.helpers.CopyConfirmationDetails
import com.ixlebex.android.fieldreports.instanceV2.helpers.DiscardConfirmationDetails
import com.ixlebex.android.fieldreports.instanceV2.helpers.RestoreDetails
import com.ixlebex.android.fieldreports.pgfV2.ElementViewModel
import com.ixlebex.android.fieldreports.pgfV2.ReferenceViewModel
import com.ixlebex.android.fieldreports.pgfV2.SignatureValueViewModel
import com.ixlebex.android.fieldreports.pgfV2.TableValueViewModel
import com.ixlebex.android.parsers.json.fieldreports.FieldReportException
import com.ixlebex.pgfoundation.sync.project.SyncOption
import com.ixlebex.android.analytics.addSubmitLegacy
import com.ixlebex.android.core.adapters.GridReferencePickerFragment
import com.ixlebex.android.features.issues.detail.TaskDetailEvent
import com.ixlebex.android.fieldreports.fragments.FieldReportExportBottomSheet
import com.ixlebex.android.fieldreports.instanceV2.helpers.SendBackToEditorsDetails
import com.ixlebex.android.fieldreports.references.itemlevel.ItemLevelData
import javax.inject.Inject
import android.content.Intent
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.controllers.PdfOpenResponse
import com.ixlebex.android.core.adapters.PlaceHolderData
import com.ixlebex.android.fieldreports.instanceV2.helpers.SubmitDetails
import com.ixlebex.android.fragments.SendFeedbackDialogFragment
import com.ixlebex.android.fragments.UpdateRequiredDialog
import com.ixlebex.android.io.json.feedback.FeedbackWire
import com.ixlebex.android.domain.extensions.utcMillisToLocalDateTime
import com.ixlebex.android.photos.PhotoPermissions
import com.ixlebex.pgfoundation.OxygenUid
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import androidx.recyclerview.widget.DividerItemDecoration
import com.ixlebex.android.analytics.removeLegacy
import com.ixlebex.android.components.references.ReferenceSectionType
import com.ixlebex.android.extensions.toUserString
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.navigation.extensions.getReferencePickerStackEntry
import com.ixlebex.android.components.references.compose.ReferenceSectionsArguments
import com.ixlebex.android.components.references.compose.ReferenceSectionsNavigation
import com.ixlebex.android.components.references.compose.ReferenceSectionsState
import com.ixlebex.android.domain.references.Referrer
import com.ixlebex.android.fieldreports.instanceV2.helpers.ConfirmationDetails
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action.CopyInstance
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action.SendSectionsBackToEditors
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action.SetStatus
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action.UpdateSectionStates
import com.ixlebex.android.fieldreports.pgfV2.SectionHeaderData
import android.text.InputType
import android.text.format.DateUtils
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.ixlebex.android.fieldreports.pgf.RequiredReference
import com.ixlebex.android.helpers.DateConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.RenderData

class FormInstanceFragment @Inject constructor(private val mobiusFactory: FormInstanceMobius.Factory,
                           private val formRepository: FormRepository,
                           private val fieldReportInstanceDao: FieldReportInstanceDao,
                           private val weatherRepo: FieldReportsWeatherRepository,
                           val fieldReportAnalytics: FieldReportAnalytics,
                           private val projectMode: ProjectMode,
                           private val exportHelper: ExportHelper,
                           private val analyticsFacade: ProjectAnalyticsFacade,
                           private val documentOpener2: DocumentOpener2,
                           val fieldReportsRepository: FieldReportsRepository,
                           private val documentEvents: DocumentReferencePickerEvents,
                           private val projectFlags: ProjectFlags,
                           private val userFlags: UserFlags,
                           private val fragmentChangeEvents: FragmentChangeEvents,
                           private val formPhotoReferencesPresenterFactory: FormPhotoReferencesPresenter.FormFactory,
                           private val pgPhotoReferencesPresenterFactory: PhotoReferencesPresenter.PGFormFactory,
                           private val formReferencesPresenterFactory: FormReferencesPresenter.Factory,
                           private val networkState: NetworkState,
                           private val pgfViewModelV2: PgfViewModelV2,
                           private val assetsReferencePickerEvents: AssetsReferencePickerEvents,
                           private val issueReferencePickerEvents: IssueReferencePickerEvents,
                           private val locationPickerEvents: NestedElementsPickerEvents,
                           private val sheetIntentBuilderFactory: SheetIntentBuilderFactory,
                           private val rfiAnalytics: AcsRfiAnalytics,
                           internal val projectUid: ProjectUid,
                           private val pushQueue: PushQueue,
                           private val pgfPartialSyncPollingHelper: PgfPartialSyncPollingHelper,
                           private val weatherApiHelper: WeatherApiHelper,
                           private val userRepository: UserRepository,
                           private val attachmentComponentDependencies: AttachmentsComponentDependencies,
                           private val entitlementsProvider: EntitlementsProvider,
                           private val systemsNavigator: SystemsNavigator,
                           private val referenceDependencies: ReferenceSectionsDependencies) : Fragment(), FormInstanceView,
    OnModelBuildFinishedListener {

    // Argument keys, tags and tuning values. The argument keys match the literal strings that
    // newInstanceAsNavHost writes and the FragmentStringArgument delegates read. Several private
    // values repeat public ones: CHILD_FRAGMENT and FORM_INSTANCE_PICKER_TAG are both
    // "child_fragment", and CONFIRMATION_DIALOG, CONFIRMATION_DIALOG_TAG and the file-level
    // DIALOG_TAG are all "confirmation_dialog".
    companion object {
        const val INSTANCE_UID = "instance_uid"
        const val FORM_REFERENCE_DATA = "form_reference_data"

        /**
         * These public request codes have the same values as the private REQUEST_PDF (3) and
         * REQUEST_COCO_PGF_ROW (4). A result started under either name therefore reaches the same
         * onActivityResult branch.
         */
        const val REQUEST_CODE_EDIT_PDF = 3
        const val REQUEST_CODE_OPEN_PG_FORM_DETAILS = 4

        const val TYPE_UID = "type_uid"
        /**
         * Each picker tag is also the lookup key that stops a second date picker from opening
         * while one with that tag is still attached. bindDatePicker compares against the
         * report-date value to tell the report date picker apart from PGF field pickers.
         */
        const val DUE_DATE_PICKER_TAG = "due_date_picker_tag"
        const val REPORT_DATE_PICKER_TAG = "report_date_picker_tag"
        /**
         * Window for throttleLatest on the combined instance stream in onResume. At most one
         * OnInstanceUpdate goes out per 1000 ms, and it carries the newest combination seen in
         * that window.
         */
        const val INSTANCE_UPDATE_DELAY = 1000L
        /**
         * Used by throttleFirst on document and sheet taps: a tap that comes within 500 ms of the
         * one that got through is dropped.
         */
        const val TAP_THROTTLE_INCREMENT = 500L
        /**
         * Quiet period for the title, description and form-name streams in bindTextFlowables. An
         * edit is forwarded only after 500 ms pass with no newer edit of the same type.
         */
        const val DEBOUNCE_INCREMENT = 500L

        /**
         * 30000 ms is 30 seconds. The pollingIncrement field starts from this value; the loop in
         * setPolling waits for the increment that comes with the render state's polling data.
         */
        const val POLLING_INCREMENT = 30000L

        internal val ATTACHMENT_COMPONENT_FRAGMENTS = listOf(R.id.attachmentsViewerFragment, R.id.attachmentDetailsFragment)

        const val SCROLL_SPEED_MS_PER_INCH = 10f
        /**
         * Same value as the selectionLimit of 1 that handleAssigneeModal passes to the user
         * picker.
         */
        const val ASSIGNEE_SELECTION_LIMIT = 1

        const val CHILD_FRAGMENT = "child_fragment"

        const val CONFIRMATION_DIALOG = "confirmation_dialog"
        const val NOT_IN_LIST = -1

        private const val REQUEST_COCO_PGF_ROW = 4
        private const val REQUEST_PDF = 3
        private const val FORM_INSTANCE_PICKER_TAG = "child_fragment"

        private const val CONFIRMATION_DIALOG_TAG = "confirmation_dialog"
        /**
         * bindAlertDialog compares the dialog context emitted by onPositive with these strings.
         * showConfirmationModal sets that context to confirmationDetails.type, so a
         * ConfirmationDetails type must equal one of these strings for its branch to run; any
         * other value falls to the else branch and dispatches nothing.
         */
        private const val CONFIRMATION_SUBMIT = "SUBMIT"
        private const val CONFIRMATION_ARCHIVE = "ARCHIVE"
        private const val CONFIRMATION_DELETE = "DELETE"
        private const val CONFIRMATION_RESTORE_DRAFT = "RESTORE"
        private const val CONFIRMATION_COPY = "COPY"
        private const val CONFIRMATION_SUBMIT_SECTION = "SUBMIT_SECTION"
        private const val CONFIRMATION_SUBMIT_LAST_SECTION = "SUBMIT_LAST_SECTION"
        private const val CONFIRMATION_REVIEW_SECTIONS_CHECKED = "REVIEW_SECTIONS_CHECKED"
        private const val CONFIRMATION_SEND_BACK_TO_EDITORS = "SEND_BACK_TO_EDITORS"

        /**
         * Argument key under which showConfirmationModal stores the details' parcelable. The
         * section-submit branches of bindAlertDialog read the SectionHeaderData back from this
         * key.
         */
        private const val CONFIRMATION_DIALOG_PARCELABLE = "DIALOG_CONFIRMATION_PARCELABLE"

        /**
         * A negative result whose context equals this tag unbinds the export instead of logging a
         * rejected confirmation. It is the same string as the file-level
         * DIALOG_CONTEXT_EXPORT_PROGRESS.
         */
        private const val EXPORT_PROGRESS_BAR_TAG = "export_progress_bar"

        /**
         * Wraps the screen in a NavHostFragment for the navigation_form_instance_fragment graph;
         * the bundle becomes the start destination's arguments. The literal keys equal TYPE_UID,
         * INSTANCE_UID and FORM_REFERENCE_DATA, which the delegates and onCreate read back. A null
         * formReferenceData is stored as null, so onCreate reads null and handleReferenceData does
         * nothing.
         */
        fun newInstanceAsNavHost(
            typeUid: String,
            instanceUid: String,
            formReferenceData: FormReferenceData? = null
        ): NavHostFragment {
            val args = Bundle().apply {
                putString("type_uid", typeUid)
                putString("instance_uid", instanceUid)
                putParcelable("form_reference_data", formReferenceData)
            }
            return NavHostFragment.create(R.navigation.navigation_form_instance_fragment, args)
        }
    }

    // The most recent MaterialAlertDialog built by maybeShowDialogData. Each new dialog replaces
    // this reference, so onDestroy can dismiss only the last one.
    private var dialog: AlertDialog? = null
    // Set in onCreateView and cleared in onDestroyView. Every other access goes through ?., so
    // callbacks that arrive while no view exists do nothing; onCreateView is the only place that
    // uses !!.
    private var formInstanceBinding: FragmentFormInstanceBinding? = null
    // Starts true, and no code in this class assigns it. Each check on it in this class therefore
    // takes its true branch.
    private var isACSUnified = true
    // Built during construction from the injected analyticsFacade. Constructor properties are
    // assigned before body property initializers run, so the facade is already available here.
    private val referenceAnalytics = ReferenceAnalytics(analyticsFacade)
    // Holds the lifecycle subscriptions made from onResume and from the event handlers and
    // binders. onPause clears it, which is why onResume resubscribes everything on each resume:
    // the mobius handlers, the instance stream, the PGF streams and the dialog and child bindings.
    private val compositeDisposable = CompositeDisposable()
    // Kept separately so bindTaskDetailEvents can dispose the previous task-event subscription
    // before making a new one. The same subscription is also added to compositeDisposable, so
    // onPause clears it too.
    private var taskDetailEventsDisposable: Disposable? = null
    // Holds only the weather layout subscription. setWeatherDetails clears it before subscribing
    // again, so at most one is live; onPause clears it as well.
    private val weatherDisposable = CompositeDisposable()
    // Subscriptions tied to the current FormInstanceViewModel: the debounced text streams, the
    // adapter click streams and the sync-reference counts. setFormInstanceViewModel clears it
    // before binding a new model; onPause does not clear it.
    private val viewModelDisposables = CompositeDisposable()

    // True only while setPolling's fetch runs. It is the third source of the combineLatest in
    // onResume, so each flip re-emits the instance combination, subject to the one-second
    // throttle. The default of false lets combineLatest emit before any polling has happened.
    private val pollingCriticalSectionRelay = BehaviorRelay.createDefault(false)
    private var pollingIncrement = POLLING_INCREMENT
    // The coroutine started by setPolling. A new loop is launched only when this job is null or no
    // longer active; cancelPolling cancels it.
    private var pollingJob: Job? = null
    // Carries SetTitle, SetDescription and SetFormName actions from handleFormDetails to the
    // debounced subscribers in bindTextFlowables. A PublishRelay keeps no value, so an action
    // accepted while those subscribers are absent is lost rather than delivered later.
    private val updateTextFlowable = PublishRelay.create<FormInstanceMobius.Action>()

    // Created once, directly, when the fragment is constructed.
    private val formDetailsViewModel: FormDetailsViewModel = FormDetailsViewModel(projectMode)
    // Latest view model from the render stream. It is null until the first RenderView arrives, so
    // callers use ?. and fall back to false or null.
    private var formInstanceViewModel: FormInstanceViewModel? = null
    // Has no initial value and stays empty until the first setEditable call. editableFlowable and
    // every getEditableValue read depend on it.
    private val editableRelay = BehaviorRelay.create<Boolean>()
    private var menu: Menu? = null
    // Read from the arguments in onCreate. It is non-null when the form is opened with reference
    // data from another item, and it drives handleReferenceData, the scroll to schemaReference and
    // the remove-reference bar.
    internal var formReferenceData: FormReferenceData? = null

    // Assigned in onCreate. Reading either property before that throws
    // UninitializedPropertyAccessException.
    private lateinit var photoReferencesPresenter: BasePhotoReferencesPresenter
    private lateinit var formReferencesPresenter: FormReferencesPresenter
    // Set by versionNotSupported and not reset in this class. While it is true, the export, submit
    // and reopen menu items stay hidden and the progress widget is kept gone.
    private var formVersionUnsupported = false

    // A preset choice received through the fragment result listener set in onCreate. It waits here
    // until pgfViewModelV2 reports that the selector for the same schema has loaded (see
    // onResume), is applied once, and is then cleared.
    private var formFieldPresetSelectionResult: FormFieldPresetSelectionData? = null

    // Last positive sync time from the render state. setPolling shows this value in preference to
    // the instance's last fetch time.
    private var lastSyncedValue: Long? = null

    // Kept so that onDestroyView can remove the same listener that setRemoveReferenceBottomBar
    // added.
    private var snackbarLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    // Epoxy controller for the whole form list. onViewCreated attaches it to the RecyclerView,
    // FormControllerDataSetter feeds it the merged list, and this fragment listens to its builds
    // between onResume and onPause.
    private val controller = FormInstanceController()
    lateinit var mobius: FormInstanceMobius

    // These three flags are read once, when the fragment is constructed, so a flag change during
    // the fragment's lifetime does not affect them. Other checks in this class call
    // projectFlags.isEnabled at the time they run.
    private val isSectionAssignmentEnabled: Boolean =
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_SECTION_ASSIGNMENT)

    private val isSectionReassignmentEnabled: Boolean =
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_SECTION_REASSIGNMENT)

    private val isAttachmentComponentEnabled: Boolean =
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_ATTACHMENT_COMPONENT)

    // Starts disabled, so it only intercepts back once enabled. While enabled, back asks for
    // confirmation (REVIEW_SECTIONS_CHECKED) instead of normal back navigation.
    private val reviewSectionsCheckedonBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            showConfirmationModal(ReviewSectionsCheckedOnBackDetails(projectMode))
        }
    }

    // Reaching formsFragment detaches the child fragment tagged CHILD_FRAGMENT. Any other
    // destination is ignored.
    private val navControllerDestinationListener =
            NavController.OnDestinationChangedListener { _, destination, _ ->
                val shouldGoBack = destination.id == R.id.formsFragment

                if (shouldGoBack) {
                    childFragmentManager.findFragmentByTag(CHILD_FRAGMENT)?.let {
                        childFragmentManager.beginTransaction().detach(it).commit()
                    }
                }
            }

    // Updated from each SetFormName action. While it is false, renderExtraViewsWithContext leaves
    // the activity title unchanged.
    private var shouldUpdateTitle = true

    // Tapping an asset goes through the mobius, which answers with Events.ShowAsset.
    private val assetAdapter: ReferencedAssetsAdapter =
        ReferencedAssetsAdapter { asset ->
            mobius.dispatch(FormInstanceMobius.Action.ShowAssetEntity(asset))
        }

    // Feeds the asset adapter from render states. mapNotNull skips states with no asset info and
    // distinctUntilChanged skips repeats, so the adapter is reset only on a real change. 230 is
    // the same detail index under which createAssetSection registers the asset section.
    private fun Observable<out FormInstanceMobius.RenderData>.handleAssetRefUpdates() {
        ofType(FormInstanceMobius.RenderData.RenderView::class.java)
            .mapNotNull { it.referenceData.assetReferenceInfo }
            .distinctUntilChanged()
            .subscribe({ referenceInfo ->
                // don't update references when user is removing a reference
                if (!isRemovingReferenceSection(referenceInfo, 230)) {
                    assetAdapter.setData(referenceInfo.referenceList)
                }
            }, { Timber.e(it) })
            .addTo(compositeDisposable)
    }

    // Same pattern for issues, using detail index 180 from createIssueSection. The adapter is
    // cleared, given one unnamed staged section holding the whole list, and confirmed, so each
    // update fully replaces the issues shown.
    private fun Observable<out FormInstanceMobius.RenderData>.handleIssueRefUpdates() {
        ofType(FormInstanceMobius.RenderData.RenderView::class.java)
            .mapNotNull { it.referenceData.issueReferenceInfo }
            .distinctUntilChanged()
            .subscribe({ referenceInfo ->
                // don't update references when user is removing a reference
                if (!isRemovingReferenceSection(referenceInfo, 180)) {
                    issueAdapter.clear()
                    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
                    issueAdapter.addSectionToStaging(null, referenceInfo.referenceList)
                    issueAdapter.confirmStagedSections()
                }
            }, { Timber.e(it) })
            .addTo(compositeDisposable)
    }

    // Snapshot version, using detail index 220 from createSnapshotSection. Each reference becomes
    // a thumbnail model through requireContext, which throws if the fragment is not attached when
    // a render arrives.
    private fun Observable<out FormInstanceMobius.RenderData>.handleSnapshotRefUpdates() {
        ofType(FormInstanceMobius.RenderData.RenderView::class.java)
            .mapNotNull { it.referenceData.snapshotReferenceInfo }
            .distinctUntilChanged()
            .subscribe({ referenceInfo ->
                // don't update references when user is removing a reference
                if (referenceInfo != null && !isRemovingReferenceSection(referenceInfo, 220)) {
                    snapshotAdapter.clear()
                    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
                    snapshotAdapter.addSectionToStaging(null,
                        referenceInfo.referenceList.map { it.toThumbnailModel(requireContext()) })
                    snapshotAdapter.confirmStagedSections()
                }
            }, { Timber.e(it) })
            .addTo(compositeDisposable)
    }
    // Picks the comments screen used for PDF forms in handleShowComments. The
    // FORMS_COMMENTS_MENTIONS flag, read on each call, selects AcsCommentsFragment instead of
    // CommentThreadFragment. Both are built through childFragmentManager's fragmentFactory, and
    // both address comments by EntityUrn.Form(instanceUid).toString().
    private fun handleCommentThread(): Fragment {
        return if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_COMMENTS_MENTIONS)) {
            val fragment = childFragmentManager.fragmentFactory.instantiate(
                AcsCommentsFragment::class.java.classLoader!!,
                AcsCommentsFragment::class.java.name
            ) as AcsCommentsFragment
            // The comments destination is the full form URN string. This AcsCommentsFragment takes no
            // permissioned-user list or document filter.
            with(AcsCommentsFragment) {
                fragment.attachArguments(
                    projectUid = projectUid.uidString,
                    destinationUid = EntityUrn.Form(instanceUid.uidString).toString(),
                    commentType = CommentType.FORMS
                )
            }
        } else {
            val fragment = childFragmentManager.fragmentFactory.instantiate(
                CommentThreadFragment::class.java.classLoader!!,
                CommentThreadFragment::class.java.name
            ) as CommentThreadFragment
            with(CommentThreadFragment) {
                fragment.attachArguments(entityUrn = EntityUrn.Form(instanceUid.uidString).toString())
            }
        }
    }

    // Reads a parcelable argument from whatever fragment is tagged CONFIRMATION_DIALOG. It returns
    // null when no such fragment exists or the key is absent; requireArguments throws if that
    // fragment has no arguments bundle.
    private inline fun <reified T : Parcelable> getDialogParcelable(tag: String): T? {
        return (childFragmentManager.findFragmentByTag(CONFIRMATION_DIALOG))?.requireArguments()?.getParcelable(tag)
    }

    /* **************************************
     * START SECTION PROGRESS
     * ****************************************/

    internal fun sectionAssignmentSeeMoreDetails(
        view: View,
        sectionAssigneesList: List<SectionAssigneeData>
    ) {
        // Builds the section status list shown by SectionStatusDetailsFragment. Each assignee
        // entry is joined with its section's number and title from the PGF, and the result is
        // sorted by section number, so the order of sectionAssigneesList does not matter. The
        // fragment is then handed to fragmentChangeEvents as a FragmentToChange.
        fieldReportAnalytics.showProgressDetails()

        val sectionStatusDataMap: List<SectionStatusData> = sectionAssigneesList.map {
            // getFormSectionByUid returns a map, and only its first entry is used. If that map is
            // empty, first() throws NoSuchElementException; a null title becomes an empty string.
            val pairOfSectionUidToName = pgfViewModelV2.getFormSectionByUid(it.sectionUid).entries.first()

            // Grab section number and name from PGF, uid and status from assignee data.
            SectionStatusData(
                sectionUid = it.sectionUid.uidString,
                sectionNumber = pairOfSectionUidToName.key,
                sectionTitle = pairOfSectionUidToName.value.orEmpty(),
                status = it.status
            )
        }.sortedBy { it.sectionNumber }

        val fragment = childFragmentManager.fragmentFactory.instantiate(
            SectionStatusDetailsFragment::class.java.classLoader!!,
            SectionStatusDetailsFragment::class.java.name
        ) as SectionStatusDetailsFragment
        val bundle = SectionStatusDetailsData(sections = sectionStatusDataMap)

        fragmentChangeEvents.onEvent(FragmentChange.FragmentToChange(fragment.attachArguments(bundle)))
    }

    /* **************************************
     * END SECTION PROGRESS
     * ****************************************/

    /* START SAVE DOCUMENTS RESPONSE */
    private fun bindDocumentReferencePickerEvents() {
        // Subscribes to the document picker's results: a finished selection is saved as DOCUMENT
        // references, and a cancel only records analytics. It is called each time the picker is
        // shown and again from bindChildFragments. Each call adds two more subscriptions to
        // compositeDisposable, which remain until onPause clears it.
        documentEvents.eventsRelay.apply {
            this.ofType<DocumentReferencePickerFragment.DocumentReferencesSelectionEvents
                .OnSelectionFinished>()
                .subscribeBy(
                    onError = { error ->
                        Timber.e(error)
                    },
                    onNext = {
                        saveReferences(it.documentUids, AssetReference.AssetType.DOCUMENT)
                    }
                ).addTo(compositeDisposable)

            this.ofType<DocumentReferencePickerFragment.DocumentReferencesSelectionEvents
                .OnSelectionCancelled>()
                .subscribeBy(
                    onError = { error ->
                        Timber.e(error)
                    },
                    onNext = {
                        referenceAnalytics.addCancel(
                            projectUid.uidString,
                            ReferenceAnalytics.ReferenceSource.FIELD_REPORT,
                            instanceUid.uidString,
                            ReferenceAnalytics.ReferenceType.ATTACHMENT
                        )
                    }
                ).addTo(compositeDisposable)
        }
    }
    /* END SAVE DOCUMENTS RESPONSE */

    private fun bindTextFlowables() {
        // Subscribes one debounced stream per text action type. setFormInstanceViewModel calls
        // this after clearing viewModelDisposables, so each bound view model gets exactly one set.
        // Example: typing "a", "ab" and "abc" less than 500 ms apart dispatches only the SetTitle
        // for "abc", 500 ms after the last keystroke, and skips it if it equals the previously
        // forwarded SetTitle. debounce emits on RxJava's computation scheduler, which is why
        // observeOn(main) comes before the dispatch.
        updateTextFlowable.ofType<FormInstanceMobius.Action.SetTitle>()
            .debounce(DEBOUNCE_INCREMENT, TimeUnit.MILLISECONDS)
            .distinctUntilChanged { previous, current -> previous == current }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                // Forward the action to the Mobius loop
                onNext = { mobius.dispatch(it) },
                onError = { Timber.e(it) }
            ).addTo(viewModelDisposables)

        // Notes go through the same pipeline. Each action type is filtered into its own stream, so
        // a notes edit does not restart a pending title debounce.
        updateTextFlowable.ofType<FormInstanceMobius.Action.SetDescription>()
            .debounce(DEBOUNCE_INCREMENT, TimeUnit.MILLISECONDS)
            .distinctUntilChanged { previous, current -> previous == current }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                // Forward the action to the Mobius loop
                onNext = { mobius.dispatch(it) },
                onError = { Timber.e(it) }
            ).addTo(viewModelDisposables)

        updateTextFlowable.ofType<FormInstanceMobius.Action.SetFormName>()
            .debounce(DEBOUNCE_INCREMENT, TimeUnit.MILLISECONDS)
            .distinctUntilChanged { previous, current -> previous == current }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                // Forward the action to the Mobius loop
                onNext = { mobius.dispatch(it) },
                onError = { Timber.e(it) }
            ).addTo(viewModelDisposables)
    }

    /* START ALL SECTIONS COMPLETE RESPONSE HANDLER */
    @Suppress("UNCHECKED_CAST")
    private fun Relay<*>.handleAllAssignedSectionsComplete() {
        // Shows a toast when the mobius reports that every assigned section is complete. Nothing
        // is shown if the fragment has no view at that moment.
        ofType<FormInstanceMobius.Events.AllAssignedSectionsComplete>()
            .subscribe {
                view?.let { sectionCompletionView ->
                    val customToastConfig = AlloyToast.Config(
                        resources.getString(R.string.form_complete_section_all_completed_toast_title),
                        false
                    )
                    AlloyToast.make(sectionCompletionView, customToastConfig, 0).show()
                }
            }
            .addTo(compositeDisposable)
    }
    /* END ALL SECTIONS COMPLETE RESPONSE HANDLER */

    /* START SHOW ASSET RESPONSE HANDLER */
    @Suppress("UNCHECKED_CAST")
    private fun Relay<*>.handleAsset() {
        // Opens the asset detail screen for an asset chosen in the reference list. The parent
        // counts as editable only when a view model exists and says so, so before the first render
        // the asset opens with isParentEditable false.
        ofType<FormInstanceMobius.Events.ShowAsset>()
            .subscribeBy(
                onNext = {
                    startActivity(
                        AssetDetailActivity.getLaunchIntent(
                            requireContext(),
                            projectUid,
                            ReferencedAssetArgs(
                                instanceUid.uidString,
                                it.assetUid,
                                R.string.form_lowercased,
                                isInActivity = true,
                                isParentEditable = formInstanceViewModel?.isEditable() ?: false
                            )
                        )
                    )
                },
                onError = { error -> Timber.e(error) }
            )
            .addTo(compositeDisposable)
    }

    /* END SHOW ASSET RESPONSE HANDLER */

    /* START ASSETS RESPONSE HANDLER */
    @Suppress("UNCHECKED_CAST")
    private fun Relay<*>.handleAssetPickerFragment() {
        // Opens the asset reference picker as a NavHostFragment over navigation_components. The
        // referenced uids are joined with joinToString's default ", " separator (uids A and B give
        // "A, B") and passed as the previously selected uids. An event without asset info opens
        // nothing.
        ofType<FormInstanceMobius.Events.ShowAssetPicker>()
            .subscribeBy(
                onNext = {
                    it.assetReferenceInfo?.also {
                        val concatUids = it.referenceList.joinToString { reference -> reference.uid.uidString }
                        val args = AssetsReferencePickerFacadeArgs(
                            previouslySelectedUidsConcat = concatUids
                        )
                        val navHostFragment = NavHostFragment.create(
                            R.navigation.navigation_components,
                            args.toBundle()
                        )
                        fragmentChangeEvents.onEvent(FragmentChange.FragmentToChange(navHostFragment))
                    }
                },
                onError = { error ->
                    Timber.e(error)
                }
            )
            .addTo(compositeDisposable)
    }
    /* END ASSETS RESPONSE HANDLER */

    /* START ASSET SYSTEMS RESPONSE HANDLER */
    @Suppress("UNCHECKED_CAST")
    private fun Relay<*>.handleAssetSystemsPicker() {
        // The handler object is built once, with this fragment, when the subscription is made, and
        // it receives every ShowAssetSystemsPicker event after that.
        ofType<FormInstanceMobius.Events.ShowAssetSystemsPicker>()
            .subscribeBy(
                onNext = AssetSystemsPickerHandler(this@FormInstanceFragment),
                onError = {
                    Timber.e(it)
                }
            )
            .addTo(compositeDisposable)
    }
    /* END ASSET SYSTEMS RESPONSE HANDLER */

    /* START ASSETS SELECTOR RESPONSE HANDLER */
    @Suppress("UNCHECKED_CAST")
    private fun Relay<*>.handleAssetsSelectorFragment() {
        // Navigates with this fragment's own NavController to the asset type selection sheet.
        // handleReferenceNavigationResults listens for that sheet's string result and opens either
        // the asset picker or the systems picker.
        ofType<FormInstanceMobius.Events.ShowAssetsSelectorPicker>()
            .subscribeBy(
                onNext = {
                    val addAssetDirection =
                        ReferencePickerNavigationUri.AssetTypeSelection()
                    this@FormInstanceFragment.findNavController().navigate(addAssetDirection)
                },
                onError = { error ->
                    Timber.e(error)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * The current user is pinned to the top of the list, and the picker allows exactly one
     * selection (max one). The reassignment therefore always names a single user.
     */
    private fun handleAssigneeModal(connectionEvents: Relay<FormInstanceMobius.Events>) {
        connectionEvents
            .ofType(FormInstanceMobius.Events.ShowAssigneeModal::class.java)
            .subscribe(
                { assigneeModel ->
                    val fragment = with(SearchableUserDialogFragment) {
                        (childFragmentManager.fragmentFactory.instantiate(
                            SearchableUserDialogFragment::class.java.classLoader!!,
                            SearchableUserDialogFragment::class.java.name
                        ) as SearchableUserDialogFragment).attachArguments(
                        title = R.string.field_reports_instance_reassign_draft,
                        currentUserid = assigneeModel.currentUserUid.uidString,
                        pinnedToTopUserId = assigneeModel.currentUserUid.uidString,
                        promptText = R.string.field_reports_instance_reassign_description,
                        positiveLabel = R.string.assign_caps,
                        negativeLabel = R.string.cancel_caps,
                        clickMode = FilterableUserModelAdapter.ClickModes.SINGLE_SHOW_SELECTION,
                        selectionLimit = 1,
                        defaultMembers = ArrayList(assigneeModel.listOfUserUids)
                    ) }

                    // Shown under "child_fragment" so bindChildFragments can find the dialog again
                    // after the fragment hierarchy is recreated. bindAssigneeEvents turns the
                    // picked user into a SetNewAssignee action.
                    fragment.show(childFragmentManager, "child_fragment")
                    bindAssigneeEvents(fragment)
                }, Timber::e
            ).addTo(compositeDisposable)
    }

    // Shows dialogs requested by render states. distinctUntilChanged means the same DialogData
    // arriving in consecutive renders opens one dialog only. An equal dialog opens again only
    // after a different value, such as the NoOp placeholder, has come between them.
    private fun handleDialogData(renderStates: Observable<out FormInstanceMobius.RenderData>) {
        renderStates
            .ofType(FormInstanceMobius.RenderData.RenderView::class.java)
            .map {
                // Missing dialog data becomes a NoOp placeholder, so the stream never carries null.
                it.dialogData ?: DialogData(title = "", dialogType = DialogType.NoOp, operationDescription = "")
            }
            .distinctUntilChanged()
            .subscribe(
                { dialogData ->
                    maybeShowDialogData(dialogData)
                }, Timber::e
            ).addTo(compositeDisposable)
    }

    // Opens the chosen document through documentOpener2, using the host activity.
    private fun handleDocument(connectionEvents: Relay<FormInstanceMobius.Events>) {
        connectionEvents
            .ofType(FormInstanceMobius.Events.ShowDocument::class.java)
            .subscribe(
                { document ->
                    documentOpener2.openActivity(requireActivity(), document.document)
                }, Timber::e
            ).addTo(compositeDisposable)
    }

    // Opens the document picker only when the event carries a reference list, pre-selecting the
    // referencePickerUid of each current document. The result subscriptions are made before the
    // picker is shown.
    private fun handleDocumentPickerFragment(connectionEvents: Relay<FormInstanceMobius.Events>) {
        connectionEvents
            .ofType(FormInstanceMobius.Events.ShowDocumentPicker::class.java)
            .subscribe(
                { connectionModal ->
                    connectionModal.documentReferenceInfo?.referenceList?.let { referenceDetailList ->
                        val docPickerFragment = with(DocumentReferencePickerFragment) {
                            (childFragmentManager.fragmentFactory.instantiate(
                                    DocumentReferencePickerFragment::class.java.classLoader!!,
                                    DocumentReferencePickerFragment::class.java.name
                                ) as DocumentReferencePickerFragment).attachArguments(
                                previouslySelectedUids = referenceDetailList.map { document -> document.referencePickerUid }.toHashSet()
                            ) }

                        bindDocumentReferencePickerEvents()
                        docPickerFragment.show(childFragmentManager, "child_fragment")
                    }
                }, Timber::e
            ).addTo(compositeDisposable)
    }

    private fun handleDocumentRefUpdates(renderStates: Observable<out FormInstanceMobius.RenderData>) {
        renderStates
            .ofType(FormInstanceMobius.RenderData.RenderView::class.java)
            .mapNotNull { it.referenceData.documentReferenceData }
            .distinctUntilChanged()
            .subscribe(
                { referenceInfo ->
                    referenceInfo?.let {
                        if (!isRemovingReferenceSection(
                                referenceInfo,
                                200
                            )
                        ) {
                            documentAdapter.clear()
                            documentAdapter.addSectionToStaging(
                                null,
                                referenceInfo.referenceList.map { it.toDocumentDetailItem() })
                            documentAdapter.confirmStagedSections()
                        }
                    }
                }, Timber::e
            ).addTo(compositeDisposable)
    }

    // Finds the long-pressed document in the current reference list by uid and asks to remove it.
    // Nothing happens if the event has no reference info or the document is no longer listed.
    private fun handleDocumentReferenceRemovalDialog(connectionEvents: Relay<FormInstanceMobius.Events>) {
        connectionEvents
            .ofType(FormInstanceMobius.Events.ShowDocumentRemovalDialog::class.java)
            .subscribe(
                { dialog ->
                    dialog.documentReferenceInfo?.let { docRefInfo ->
                        docRefInfo.referenceList.find { it.uid == dialog.document.documentUid }?.let { document ->
                            val docUid =
                                document.lineageUrn.takeIf { it != null }.takeIf { document.projectMode == ProjectMode.BUILD }
                                    ?: document.uid
                            // The removal targets lineageUrn only when the document's own
                            // projectMode is BUILD and lineageUrn is non-null; otherwise it
                            // targets document.uid. Example: a BUILD document with lineage "L"
                            // removes "L", while the same document with a null lineage, or any
                            // non-BUILD document, removes its uid.
                            showDeleteReferenceDialog(docUid, AssetReference.AssetType.DOCUMENT)
                        }
                    }
                }, Timber::e
            ).addTo(compositeDisposable)
    }

    // Opens the due date picker unless one tagged "due_date_picker_tag" is already attached, so
    // repeated events do not stack pickers. The selection starts at the current due date when
    // there is one. Dates before BaseDateFilterFragment.LOCALDATE_EARLIEST are not offered, a
    // clear button is shown, and a tap outside does not dismiss the picker.
    private fun handleDueDatePicker(connectionEvents: Relay<FormInstanceMobius.Events>) {
        connectionEvents
            .ofType(FormInstanceMobius.Events.ShowDueDatePicker::class.java)
            .subscribe { event ->
                if (childFragmentManager.findFragmentByTag("due_date_picker_tag") == null) {
                    val picker = AlloyDatePicker.Builder.datePicker().apply {
                        event.dueDate?.let { setSelection(it) }
                        setCalendarConstraints(
                            AlloyCalendarConstraints.Builder()
                                .setStart(
                                    BaseDateFilterFragment.LOCALDATE_EARLIEST.toUtcMillis()
                                )
                                .build()
                        )
                        setTitleText(R.string.due_date)
                        isClearButtonVisible(true)
                        setCancelableOnOutsideTouch(false)
                    }.build()

                    // The positive button passes the chosen value to updateFormDueDate, which
                    // wraps it in a SetDueDate action with the form identifier in its description.
                    picker.addOnPositiveButtonClickListener { dateLong ->
                        updateFormDueDate(dateLong = dateLong)
                    }
                    picker.show(childFragmentManager, "due_date_picker_tag")
                }
            }.addTo(compositeDisposable)
    }

    // Handles errors reported by the mobius. A missing-files error only shows a long toast and
    // keeps the screen open. Any other error is logged, the activity result is set to
    // FieldReportInstanceActivity.RESULT_CODE_ERROR, and the user is sent back through the back
    // dispatcher.
    private fun handleErrorMessage(connectionEvents: Relay<FormInstanceMobius.Events>) {
        connectionEvents
            .ofType(FormInstanceMobius.Events.ErrorMessage::class.java)
            .map { it.throwable }
            .subscribe({ throwable ->
                when (throwable) {
                    is FieldReportMissingFileException -> {
                        Toast.makeText(
                            context,
                            R.string.field_reports_error_missing_files,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    else -> {
                        Timber.e(throwable)
                        requireActivity().apply {
                            setResult(FieldReportInstanceActivity.RESULT_CODE_ERROR)
                            onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
            }, Timber::e)
            .addTo(compositeDisposable)
    }

    // Decides what an export click does. Offline shows a connection toast; online and exportable
    // opens the export sheet; online but not exportable dispatches a NoOp dialog built from the
    // form_currently_syncing_export_error strings. Example: connected with canExport false gives
    // that dialog, never the sheet.
    private fun handleExportClick(events: Relay<*>) {
        events
            .ofType(FormInstanceMobius.Events.HandleExportClick::class.java)
            .subscribe({
                if (networkState.isConnected()) {
                    if (it.canExport) {
                        handleExport()
                    } else {
                        mobius.dispatch(FormInstanceMobius.Action.ShowDialog(DialogData(
                            title = getString(R.string.form_currently_syncing_export_error_title),
                            message = getString(R.string.form_currently_syncing_export_error_message),
                            dialogType = DialogType.NoOp,
                            operationDescription = ""
                        )))
                    }
                }else{
                    Toast.makeText(requireContext(), R.string.network_connection_error, Toast.LENGTH_LONG).show()
                }
            })
            .addTo(compositeDisposable)
    }

    // Forwards export events from the render state to exportHelper. OnDismiss closes the fragment
    // under DIALOG_TAG only when it is an AlertDialogFragment whose context is the export progress
    // tag, so a confirmation dialog under the same tag stays open. Other event types are only
    // logged at debug level.
    private fun handleExportUpdates(renderRelay: Observable<out FormInstanceMobius.RenderData>) {
        renderRelay
            .ofType(FormInstanceMobius.RenderData.RenderView::class.java)
            .mapNotNull { it.exportEvent }
            .distinctUntilChanged()
            .subscribe({
                when (it) {
                    ExportEvent.OnBottomSheetExportClicked -> {
                        exportHelper.onBottomSheetExportClicked()
                    }
                    ExportEvent.OnBottomSheetCopyClicked -> {
                        exportHelper.onBottomSheetCopyClicked()
                    }
                    ExportEvent.OnDismiss -> {
                        val dialogFragment = childFragmentManager.findFragmentByTag(DIALOG_TAG) as? AlertDialogFragment
                        if (dialogFragment != null && dialogFragment.dialogContext() == DIALOG_CONTEXT_EXPORT_PROGRESS) dialogFragment.dismiss()
                    }
                    else -> {
                        Timber.d("Unhandled ExportEvent")
                    }
                }
            }, {
                Timber.e(it)
            }).addTo(compositeDisposable)

    }

    // Opens the user, role and company picker used to reassign a form. Each list is the
    // submitters' entries followed by the managers', with no duplicate removal. When the form has
    // a PDF, roles and companies are emptied, so only users, direct or reached through roles and
    // companies, are offered.
    private fun handleGGAssigneeModal(events: Relay<*>) {
        events
            .ofType(FormInstanceMobius.Events.ShowGGAssigneeModal::class.java)
            .subscribe({
                val fabContent = it.submitters
                val fieldContent = it.managers
                val assignableRoleUids: List<String>
                val assignableCompanyUids: List<String>
                if (it.hasPdf) {
                    assignableRoleUids = emptyList()
                    assignableCompanyUids = emptyList()
                } else {
                    assignableRoleUids =
                        fabContent.roles.map { it.uid.uidString } + fieldContent.roles.map { it.uid.uidString }
                    assignableCompanyUids =
                        fabContent.companies.map { it.uid.uidString } + fieldContent.companies.map { it.uid.uidString }
                }
                val assignableUserUids = fabContent.users.map { it.uid } + fieldContent.users.map { it.uid }
                val assignableUserRoleUids =
                    fabContent.usersFromRolesAndCompanies.map { it.userModel.uid.uidString } +
                    fieldContent.usersFromRolesAndCompanies.map { it.userModel.uid.uidString }
                val dialog = with(FormUserRoleCompanyDialogFragment) {
                    (childFragmentManager.fragmentFactory.instantiate(
                        FormUserRoleCompanyDialogFragment::class.java.classLoader!!,
                        FormUserRoleCompanyDialogFragment::class.java.name
                    ) as FormUserRoleCompanyDialogFragment).attachArguments(assignableUserUids,
                    assignableUserRoleUids,
                    assignableRoleUids,
                    assignableCompanyUids
                ) }
                dialog.show(childFragmentManager, "child_fragment")
            }, {
                Timber.e(it)
            }).addTo(compositeDisposable)
    }

    // Hands the request to weatherApiHelper with the project, instance, weather id and retry flag
    // from the event, plus this fragment.
    private fun handleGetDailyAndHourlyWeather(events: Relay<*>) {
        events
            .ofType(FormInstanceMobius.Events.GetDailyAndHourlyWeather::class.java)
            .subscribe({
                weatherApiHelper.getDailyAndHourlyWeather(it.projectUid, it.instanceUid, this, it.weatherId, it.isRetry)
            }).addTo(compositeDisposable)
    }

    // Asks weatherApiHelper for an updated weather id for the instance and its template type,
    // passing this fragment as well.
    private fun handleGetUpdatedWeatherId(events: Relay<*>) {
        events
            .ofType(FormInstanceMobius.Events.GetUpdatedWeatherId::class.java)
            .subscribe({
                weatherApiHelper.getUpdatedWeatherId(it.projectUid, it.templateTypeUid, it.instanceUid, this)
            }).addTo(compositeDisposable)
    }

    // Opens issue details. The form uid is passed only when the event is editable; a read-only
    // event passes null, still with the FORM reference type.
    private fun handleIssue(events: Relay<*>) {
        events
            .ofType(FormInstanceMobius.Events.ShowIssueDetailFragment::class.java)
            .subscribe({
                startActivity(
                    IssuesActivity.getLaunchIntentForIssueDetails(
                        context = requireContext(),
                        projectUid = projectUid.uidString,
                        issueUid = it.issueUid,
                        formUid = if (it.isEditable) instanceUid.uidString else null,
                        referenceType = ReferenceType.FORM
                        )
                )
            }, {
                Timber.e(it)
            }).addTo(compositeDisposable)
    }

    // Opens the issue picker with the current issue uids, but only when the event carries a list.
    private fun handleIssuePickerFragment(events: Relay<*>) {
        events.ofType(FormInstanceMobius.Events.ShowIssuePicker::class.java)
            .subscribe({ issuePickerContent ->
                if (issuePickerContent.issueList != null) {
                    // New issues inherit the form's location only in build mode with the feature flag on
                    val locationUid = if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_ISSUE_LOCATION_INHERITANCE) && projectMode == ProjectMode.BUILD) formInstanceViewModel?.locationModel?.uid?.uidString
                    else null
                    // The location uid is the form's location only in BUILD mode with
                    // FORMS_ISSUE_LOCATION_INHERITANCE on. It is null in every other case,
                    // including when there is no view model or no location yet.
                    fragmentChangeEvents.onEvent(
                            FragmentChange.FragmentToChange(
                                    with(IssuesReferencePickerFragment) {
                                            (childFragmentManager.fragmentFactory.instantiate(
                                                    IssuesReferencePickerFragment::class.java.classLoader!!,
                                                    IssuesReferencePickerFragment::class.java.name
                                            ) as IssuesReferencePickerFragment).attachArguments(
                                            issuePickerContent.issueList.map { it.uid.uidString },
                                            referrerType = ReferrerType.FORM,
                                            typeUid = issuePickerContent.typeUid,
                                            locationUid = locationUid
                                    ) }))
                }
            }, {
                Timber.e(it)
            }).addTo(compositeDisposable)
    }

    // Starts photo selection from an item. The cast needs the FormPhotoReferencesPresenter that
    // onCreate creates when isACSUnified is true; with the other presenter it throws
    // ClassCastException.
    private fun handleItemLevelPhotoPicker(eventRelay: Relay<*>) {
        eventRelay
            .ofType<FormInstanceMobius.Events.ShowItemLevelPhotoPicker>()
            .subscribe { (photoReferencesPresenter as FormPhotoReferencesPresenter).showPhotoSelection() }
            .addTo(compositeDisposable)
    }

    // Opens item-level references as their own nav host, passing the row and notes descriptions.
    // The location follows the same rule as the issue picker: the form's location in BUILD mode
    // with FORMS_ISSUE_LOCATION_INHERITANCE, otherwise null.
    private fun handleItemLevelReferencesFragment(eventRelay: Relay<*>) {
        eventRelay
            .ofType<FormInstanceMobius.Events.ShowItemLevelReferencesFragment>()
            .subscribe { event ->
                val locationUid = if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_ISSUE_LOCATION_INHERITANCE)
                    && projectMode == ProjectMode.BUILD) {
                    formInstanceViewModel?.locationModel?.uid?.uidString
                } else {
                    null
                }
                val fragment = FormItemLevelReferencesFragment.newInstanceAsNavHost(
                    event.itemLevelData,
                    event.operationDescriptionRow,
                    event.operationDescriptionNotes,
                    locationUid
                )
                fragmentChangeEvents.onEvent(FragmentChange.FragmentToChange(fragment))
            }
            .addTo(compositeDisposable)
    }
    // Records and shows the last sync time. Values of zero or below are ignored, so
    // lastSyncedValue only ever holds a positive time.
    private fun handleLastSyncedValue(renderDataStream: Observable<out FormInstanceMobius.RenderData>) {
        renderDataStream
            .ofType<FormInstanceMobius.RenderData.RenderView>()
            .mapNotNull { it.lastSyncedValue }
            .distinctUntilChanged()
            .subscribe({
                if (it > 0) {
                    lastSyncedValue = it
                    setLastSyncedAt(it)
                }
            }, { Timber.e(it) })
            .addTo(compositeDisposable)
    }

    // Opens the locations picker unless one is already attached under its TAG. The spread passes
    // no element when the event has no location id and one NestedElement when it does, so the
    // current location, if any, is passed to the picker.
    private fun handleLocationDialog(eventRelay: Relay<*>) {
        eventRelay
            .ofType<FormInstanceMobius.Events.ShowLocationDialog>()
            .subscribe { event ->
                val dialogFragment = childFragmentManager.findFragmentByTag(LocationsPickerDialog.TAG)
                if (dialogFragment == null) {
                    val locationsPicker = childFragmentManager.fragmentFactory
                        .instantiate(LocationsPickerDialog::class.java.classLoader!!, LocationsPickerDialog::class.java.name) as LocationsPickerDialog
                    with(NestedElementsPicker) {
                        locationsPicker.attachArguments(
                        true,
                        true,
                        *listOfNotNull(event.locationId?.let { NestedElement(it) }).toTypedArray()
                    ) }
                    locationsPicker.show(childFragmentManager, LocationsPickerDialog.TAG)
                }
            }
            .addTo(compositeDisposable)
    }

    // Delegates to maybeMakeSectionReassignedToast, which shows nothing unless section
    // reassignment is enabled.
    private fun handleMakeToastSectionReassigned(eventRelay: Relay<*>) {
        eventRelay
            .ofType<FormInstanceMobius.Events.MakeToastSectionReassigned>()
            .subscribe({ event ->
                maybeMakeSectionReassignedToast(event.sectionNumber)
            }, { Timber.e(it) })
            .addTo(compositeDisposable)
    }

    // Opens the member picker for the instance. Without a type uid nothing opens and an error is
    // logged.
    private fun handleMemberFragment(eventRelay: Relay<*>) {
        eventRelay
            .ofType<FormInstanceMobius.Events.ShowMemberFragment>()
            .subscribe({
                val typeUid = it.typeUid
                if (typeUid != null) {
                    (childFragmentManager.fragmentFactory.instantiate(
                        SearchableMemberDialogFragment::class.java.classLoader!!,
                        SearchableMemberDialogFragment::class.java.name
                    ) as SearchableMemberDialogFragment).attachArguments(it.instanceEntityUid, typeUid)
                        .show(childFragmentManager, SearchableMemberDialogFragment.TAG)
                } else {
                    Timber.e("Trying to SearchableMemberDialogFragment and typeUid was null!")
                }
            }, { Timber.e(it) })
            .addTo(compositeDisposable)
    }

    // Pushes the missing-reference state into the details list. The second flag is true only when
    // no references are showing and a view model reports that submitted info is shown; with no
    // view model it is false.
    private fun handleMissingReferenceData(renderDataStream: Observable<out FormInstanceMobius.RenderData>) {
        renderDataStream
            .ofType<FormInstanceMobius.RenderData.RenderView>()
            .mapNotNull { it.missingReferenceData }
            .distinctUntilChanged()
            .subscribe({ data ->
                formDetailsViewModel.dispatch(
                    SetAction.SetMissingReferences(
                        data.shouldShowMissingRefs,
                        data.refsShowing == 0 && formInstanceViewModel?.isSubmittedInfoShown() ?: false
                    )
                )
            }, { Timber.e(it) })
            .addTo(compositeDisposable)
    }

    // Subscribes every mobius event handler and render-state handler into compositeDisposable.
    // onResume calls this on each resume, after the previous onPause has cleared them all, and
    // before it calls mobius.setEvents.
    private fun handleMobiusObservations() {
        val eventRelay = mobius.eventRelay

        handlePdfOpening(eventRelay)
        handleErrorMessage(eventRelay)
        handleAssigneeModal(eventRelay)
        handleGGAssigneeModal(eventRelay)
        handleTask(eventRelay)
        handleDocument(eventRelay)
        eventRelay.handleSnapshot()
        handleIssue(eventRelay)
        eventRelay.handleAsset()
        handleSystem(eventRelay)
        handlePhotoPickerFragment(eventRelay)
        handleTaskPickerFragment(eventRelay)
        handleDocumentPickerFragment(eventRelay)
        eventRelay.handleSnapshotPickerFragment()
        handleIssuePickerFragment(eventRelay)
        eventRelay.handleAssetPickerFragment()
        eventRelay.handleAssetsSelectorFragment()
        eventRelay.handleAssetSystemsPicker()
        handleUnPublishedPunches(eventRelay)
        handleDocumentReferenceRemovalDialog(eventRelay)
        handlePgfRowDetailsActivity(eventRelay)
        eventRelay.handleSignatureFragment()
        eventRelay.handleSignAndSubmitFragment()
        handleItemLevelReferencesFragment(eventRelay)
        handleItemLevelPhotoPicker(eventRelay)
        handleShowAttachmentRequieredItem(eventRelay)
        handleLocationDialog(eventRelay)
        handleReportDatePicker(eventRelay)
        handleDueDatePicker(eventRelay)
        eventRelay.handleShowComments()
        handleOpenFormInstance(eventRelay)
        handleExportClick(eventRelay)
        handleGetUpdatedWeatherId(eventRelay)
        handleGetDailyAndHourlyWeather(eventRelay)
        handleMemberFragment(eventRelay)
        handleUpdateProgressWidget(eventRelay)
        eventRelay.handleAllAssignedSectionsComplete()
        handleUpdateSectionHeaders(eventRelay)
        eventRelay.handleShowReassignmentFragmentThenReassignSection()
        handleMakeToastSectionReassigned(eventRelay)

        val renderDataStream = mobius.renderDataStream

        // An Exit render state leaves the screen through the activity's back dispatcher.
        renderDataStream
            .ofType<FormInstanceMobius.RenderData.Exit>()
            .subscribe({
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }, { Timber.e(it) })
            .addTo(compositeDisposable)

        handleViewModelUpdate(renderDataStream)

        handleDialogData(renderDataStream)

        handleThumbnailFileUpdate(renderDataStream)

        renderDataStream.handleWeatherLayoutModelUpdate()

        handleExportUpdates(renderDataStream)

        handleTaskRefUpdates(renderDataStream)
        handleDocumentRefUpdates(renderDataStream)
        renderDataStream.handleSnapshotRefUpdates()
        renderDataStream.handleIssueRefUpdates()
        renderDataStream.handleAssetRefUpdates()

        handleLastSyncedValue(renderDataStream)
        handleMissingReferenceData(renderDataStream)
        handleRequiredReferenceSchema(renderDataStream)
        handlePollingData(renderDataStream)
    }

    // A required-attachment item is handled like a selected reference element, by opening its
    // item-level references.
    private fun handleShowAttachmentRequieredItem(eventRelay: Relay<FormInstanceMobius.Events>) {
        eventRelay.ofType(FormInstanceMobius.Events.ShowAttachmentRequieredItem::class.java)
            .subscribe {
                handleReferenceViewModel(it.referenceViewModel)
            }
            .addTo(compositeDisposable)
    }

    // In BUILD mode each RenderView passes its required reference schema to the photo presenter,
    // under the same cast rule as handleItemLevelPhotoPicker. There is no distinctUntilChanged, so
    // this runs on every render.
    private fun handleRequiredReferenceSchema(renderRelay: Observable<out FormInstanceMobius.RenderData>) {
        renderRelay.ofType(FormInstanceMobius.RenderData.RenderView::class.java)
            .subscribe {
                if (projectMode == ProjectMode.BUILD) {
                    (photoReferencesPresenter as FormPhotoReferencesPresenter)
                            .setItemSchemaUid(it.requiredReferenceSchema)
                }
            }.addTo(compositeDisposable)
    }

    // Opens another form instance in a new FieldReportInstanceActivity. A missing template uid is
    // passed as an empty string.
    private fun handleOpenFormInstance(eventRelay: Relay<FormInstanceMobius.Events>) {
        eventRelay.ofType(FormInstanceMobius.Events.OpenFormInstance::class.java)
            .subscribe(
                { form ->
                    startActivity(
                        FieldReportInstanceActivity.getLaunchIntent(
                            requireContext(),
                            form.projectUid.uidString,
                            form.templateUid?.uidString ?: "",
                            form.formInstanceUid.uidString
                        )
                    )
                },
                Timber::e
            )
            .addTo(compositeDisposable)
    }

    // Starts the PDF editor for a result under REQUEST_PDF. onActivityResult turns its
    // PdfOpenResponse into a PdfResponse action.
    private fun handlePdfOpening(eventRelay: Relay<FormInstanceMobius.Events>) {
        eventRelay.ofType(FormInstanceMobius.Events.OpenPdf::class.java)
            .subscribe(
                { openPdf ->
                    startActivityForResult(
                        PdfEditorActivity.getLaunchIntent(context, openPdf.pdfOpenRequest),
                        REQUEST_PDF
                    )
                },
                Timber::e
            )
            .addTo(compositeDisposable)
    }

    // Opens a table row editor. In BUILD mode with FORMS_TEMPLATE_GROUP_PERMISSIONS it is an
    // in-app TableRowEditorFragment. Otherwise FieldReportPgfRowDetailsActivity is started for a
    // result under REQUEST_COCO_PGF_ROW, and an error result from it leads to
    // showUpdateRequiredDialog.
    private fun handlePgfRowDetailsActivity(eventRelay: Relay<FormInstanceMobius.Events>) {
        eventRelay.ofType(FormInstanceMobius.Events.ShowPgfRowDetailActivity::class.java)
            .subscribe(
                { showPgfRowDetail ->
                    if (projectMode == ProjectMode.BUILD && projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_TEMPLATE_GROUP_PERMISSIONS)) {
                        // The layout element is serialised to JSON text with the shared mapper so
                        // it can be carried as a string in TableRowEditorData.
                        val layoutElement =
                            JsonHelper.getMapper().writeValueAsString(showPgfRowDetail.layoutElementJson)

                        // pgfJson!! throws if no PGF has been parsed yet. The schema uid is looked
                        // up from the layout element's schema alias and is null when the alias is
                        // missing from schemaAliasToUid.
                        val tableRowEditorData = TableRowEditorData(
                            projectUid.uidString,
                            formUid = pgfViewModelV2.pgfJson!!.formUid,
                            rowUid = showPgfRowDetail.valueRowUid,
                            schemaOrAliasUid = pgfViewModelV2.pgfJson!!.schemaAliasToUid[showPgfRowDetail.layoutElementJson.schema],
                            layoutElementJson = layoutElement,
                            isSamsungKeyboard = pgfViewModelV2.isSamsungKeyboard,
                            version = pgfViewModelV2.version,
                            title = showPgfRowDetail.title
                        )

                        val fragment = childFragmentManager.fragmentFactory.instantiate(
                            TableRowEditorFragment::class.java.classLoader!!,
                            TableRowEditorFragment::class.java.name
                        ) as TableRowEditorFragment

                        val formattedJsonFragment =
                            fragment.attachArguments(tableRowEditorData)
                        // onCreate listens for the table_row_editor_request_key result and saves
                        // the returned row through pgfViewModelV2.savePgfValueRow.
                        fragmentChangeEvents.onEvent(FragmentChange.FragmentToChange(formattedJsonFragment))
                    } else {
                        startActivityForResult(
                            FieldReportPgfRowDetailsActivity.getLaunchIntent(
                                requireContext(),
                                projectUid.uidString,
                                showPgfRowDetail.valueRowUid,
                                instanceUid.uidString,
                                JsonHelper.getMapper()
                                    .writeValueAsString(showPgfRowDetail.layoutElementJson),
                                showPgfRowDetail.pgfVersion
                            ),
                            REQUEST_COCO_PGF_ROW
                        )
                    }
                },
                Timber::e
            )
            .addTo(compositeDisposable)
    }

    // Opens the photo picker with the uids already referenced. Its saved and cancelled streams are
    // bound before it is shown under FORM_INSTANCE_PICKER_TAG, the tag bindChildFragments uses to
    // rebind it later.
    private fun handlePhotoPickerFragment(eventRelay: Relay<FormInstanceMobius.Events>) {
        eventRelay.ofType(FormInstanceMobius.Events.ShowGridPickerFragment::class.java)
            .subscribe(
                {
                    it.photoReferenceInfo?.let { data ->
                        val projectUidString = projectUid.uidString
                        val refsUids = data.referenceList.map { it.uid }.toHashSet()

                        val photoFragment: PhotoReferencePickerFragment =
                            PhotoReferencePickerFragment.newInstance(projectUidString, refsUids)

                        bindGridPickerEvents(photoFragment, ReferenceAnalytics.ReferenceType.PHOTO)
                        photoFragment.show(childFragmentManager, FORM_INSTANCE_PICKER_TAG)
                    }
                },
                Timber::e
            )
            .addTo(compositeDisposable)
    }

    // Starts or stops polling on every RenderView. Repeated isPolling states do not stack loops,
    // because setPolling does nothing while a job is active; any state without polling cancels the
    // current job.
    private fun handlePollingData(renderRelay: Observable<out FormInstanceMobius.RenderData>) {
        renderRelay.ofType(FormInstanceMobius.RenderData.RenderView::class.java)
            .map(FormInstanceMobius.RenderData.RenderView::pollingData)
            .subscribe(
                { pollingData: PollingDataClass ->
                    if (pollingData.isPolling) {
                        setPolling(
                            pollingData.instanceLastFetchedAt,
                            pollingData.hasSingleDraftAssignee,
                            pollingData.pollingIncrement
                        )
                    } else {
                        cancelPolling()
                    }
                },
                Timber::e
            ).addTo(compositeDisposable)
    }

    // Opens the report date picker unless one is attached under REPORT_DATE_PICKER_TAG, starting
    // at the current report time when there is one. Unlike the due date picker it sets no earliest
    // date and no clear button, and its positive result is forced non-null with !!.
    private fun handleReportDatePicker(eventRelay: Relay<FormInstanceMobius.Events>) {
        eventRelay.ofType(FormInstanceMobius.Events.ShowReportDatePicker::class.java)
            .subscribe(
                { reportDate ->
                    if (childFragmentManager.findFragmentByTag(REPORT_DATE_PICKER_TAG) == null) {
                        val builder: AlloyDatePicker.Builder<Long> =
                            AlloyDatePicker.Builder.datePicker()
                        reportDate.reportTime?.let { builder.setSelection(it) }
                        builder.setCancelableOnOutsideTouch(false)
                        val materialDatePicker = builder.build()
                        materialDatePicker.addOnPositiveButtonClickListener { dateLong ->
                            updateFormDate(dateLong!!)
                        }
                        materialDatePicker.show(childFragmentManager, REPORT_DATE_PICKER_TAG)
                    }
                }
            ).addTo(compositeDisposable)
    }

    // Opens comments. PDF forms use handleCommentThread; other forms use CentralCommentFragment
    // for the instance uid. Both are pushed with the back stack tag "comments_tag".
    private fun Relay<*>.handleShowComments() {
        val showCommentsRelay =
            ofType(FormInstanceMobius.Events.ShowComments::class.java)

        showCommentsRelay.subscribe {
            val fragment =
                if (it.isPdf) {
                    handleCommentThread()
                } else {
                    with(CentralCommentFragment) {
                        (childFragmentManager.fragmentFactory.instantiate(
                            CentralCommentFragment::class.java.classLoader!!,
                            CentralCommentFragment::class.java.name
                        ) as CentralCommentFragment).attachArguments(
                        instanceUid.uidString
                    ) }
                }
            fragmentChangeEvents.onEvent(
                FragmentChange.FragmentToChange(
                    fragment = fragment,
                    backStackTag = "comments_tag"
                )
            )
        }.addTo(compositeDisposable)
    }

    // Opens the section assignee picker. Roles, companies, direct users and users from roles and
    // companies are each the editors' list followed by the managers', mapped to uid strings. They
    // are passed along with the section number, section uid and current assignee id.
    private fun Relay<*>.handleShowReassignmentFragmentThenReassignSection() {
        val reassignmentRelay = ofType(
            FormInstanceMobius.Events.ShowFormSectionReassignment::class.java
        )
        reassignmentRelay
            .subscribe(
                {
                    val editors = it.editors
                    val managers = it.managers
                    val formGroupRoleUids =
                        (editors.roles + managers.roles).map { roleModel -> roleModel.uid.uidString }

                    val formGroupCompanyUids =
                        (editors.companies + managers.companies).map { companyModel -> companyModel.uid.uidString }

                    val userUids =
                        (editors.users + managers.users).map { user -> user.uid }
                    val userUidsFromRolesAndCompanies =
                        (editors.usersFromRolesAndCompanies + managers.usersFromRolesAndCompanies)
                            .map { user -> user.userModel.uid.uidString }

                    with(SectionAssigneeDialogFragment) {
                        (childFragmentManager.fragmentFactory.instantiate(
                            SectionAssigneeDialogFragment::class.java.classLoader!!,
                            SectionAssigneeDialogFragment::class.java.name
                        ) as SectionAssigneeDialogFragment).attachArguments(
                        it.sectionNumber,
                        it.formSectionUid,
                        it.formSectionAssigneeId,
                        userUids,
                        userUidsFromRolesAndCompanies,
                        formGroupRoleUids,
                        formGroupCompanyUids
                    ) }.show(childFragmentManager, "child_fragment")
                },
                Timber.Forest::e
            ).addTo(compositeDisposable)
    }

    // Opens the sign-off screen that comes before submitting, passing the instance uid, the name
    // to suggest and the form operation identifier from the event.
    private fun Relay<*>.handleSignAndSubmitFragment() {
        val signAndSubmitRelay = ofType(
            FormInstanceMobius.Events.ShowSignatureFragmentThenSubmit::class.java
        )

        signAndSubmitRelay
            .subscribe(
                {
                    val potentialUsernameToDisplay = it.potentialNameToDisplay
                    val formOpIdentifier = it.formOpIdentifier
                    val fragment =
                        (childFragmentManager.fragmentFactory.instantiate(
                            SignatureFormSignOffFragment::class.java.classLoader!!,
                            SignatureFormSignOffFragment::class.java.name
                        ) as SignatureFormSignOffFragment).attachArguments(
                            instanceUid.uidString,
                            potentialUsernameToDisplay,
                            formOpIdentifier
                        )
                    fragmentChangeEvents.onEvent(
                        FragmentChange.FragmentToChange(fragment = fragment)
                    )
                },
                Timber.Forest::e
            )
            .addTo(compositeDisposable)
    }

    // Opens the signature editor for one signature row. The suggested name is shown only when both
    // the stored signature and the stored name are empty. Example: an existing signature with an
    // empty name shows the empty name, not the suggestion.
    private fun Relay<*>.handleSignatureFragment() {
        val signatureRelay = ofType(FormInstanceMobius.Events.ShowSignatureFragment::class.java)

        signatureRelay
            .subscribe(
                {
                    // Nothing signed yet: prefill with the suggested name
                    val nameToDisplay = if (it.signatureSvg.isEmpty() && it.signatureName.isEmpty()) {
                        it.potentialNameToDisplay
                    } else {
                        it.signatureName
                    }
                    val signatureValuesRow = it.signatureValueRow
                    // The PGF value data names the row by form uid, row uid, schema uid and schema
                    // alias, together with the PGF version, instance and project, so the editor
                    // receives the exact row being signed.
                    val signatureFragment =
                        (childFragmentManager.fragmentFactory.instantiate(
                            SignatureFragment::class.java.classLoader!!,
                            SignatureFragment::class.java.name
                        ) as SignatureFragment).attachArguments(
                            name = nameToDisplay,
                            svgVal = it.signatureSvg,
                            updatedBy = it.signatureUpdatedBy,
                            signaturePgfValueData = SignaturePgfValueData(
                                version = pgfViewModelV2.version,
                                formUid = signatureValuesRow.formUid(),
                                valuesRowUid = signatureValuesRow.uid(),
                                instanceUid = instanceUid.uidString,
                                schemaUid = signatureValuesRow.schemaUid(),
                                schemaAlias = signatureValuesRow.schemaAlias(),
                                projectUid = projectUid.uidString
                            ),
                            operationDescription = it.operationDescription
                        )
                    fragmentChangeEvents.onEvent(
                        FragmentChange.FragmentToChange(fragment = signatureFragment)
                    )
                },
                Timber.Forest::e
            )
            .addTo(compositeDisposable)
    }

    // Opens snapshot details with this instance as the referrer and the template as the type.
    private fun Relay<*>.handleSnapshot() {
        val snapshotRelay = ofType(FormInstanceMobius.Events.ShowSnapshot::class.java)

        snapshotRelay.subscribe(
            {
                SnapshotDetailActivity.startActivity(
                    requireActivity(),
                    projectUid.uidString,
                    it.snapshotUid,
                    it.isEditable,
                    referrerUid = instanceUidString,
                    typeUid = templateUidString
                )
            },
            Timber.Forest::e
        ).addTo(compositeDisposable)
    }

    // Opens the snapshot picker only when the event has a reference list, preselecting the current
    // snapshot uids. bindGridPickerEvents turns the saved uids into SNAPSHOT references.
    private fun Relay<*>.handleSnapshotPickerFragment() {
        val snapshotPickerRelay = ofType(FormInstanceMobius.Events.ShowSnapshotPicker::class.java)

        snapshotPickerRelay
            .subscribe(
                {
                    val snapshotReferenceList = it.snapshotReferenceInfo?.referenceList
                    val snapshotPicker = snapshotReferenceList?.let {
                        SnapshotReferencePickerFragment.newInstance(
                            projectUid.uidString,
                            snapshotReferenceList
                                .map { snapshot -> snapshot.uid }
                                .toHashSet()
                        )
                    }
                    snapshotPicker?.let {
                        bindGridPickerEvents(it, ReferenceAnalytics.ReferenceType.SNAPSHOT)
                        snapshotPicker.show(childFragmentManager, "child_fragment")
                    }
                },
                Timber.Forest::e
            )
            .addTo(compositeDisposable)
    }

    // Opens a system item through systemsNavigator, using this fragment's NavController and the
    // instance as a FORM referrer.
    private fun handleSystem(eventRelay: Relay<FormInstanceMobius.Events>) {
        eventRelay.ofType(FormInstanceMobius.Events.ShowSystem::class.java)
            .subscribe(
                { systemEvent ->
                    systemsNavigator
                        .openSystemItemAsReference(
                            findNavController(),
                            systemEvent.system,
                            ReferrerType.FORM,
                            instanceUid.uidString
                        )
                },
                Timber::e
            )
            .addTo(compositeDisposable)
    }

    // Opens a task detail dialog. bindTaskDetailEvents wires the Finished event before the dialog
    // is shown, and onAttachFragment also hands taskDetailEvents to any TaskDetailDialogFragment
    // that attaches later.
    private fun handleTask(eventRelay: Relay<FormInstanceMobius.Events>) {
        eventRelay.ofType(FormInstanceMobius.Events.ShowTask::class.java)
            .subscribe(
                { taskEvent ->
                    val fragment = TaskDetailDialogFragment
                        .newInstance(
                            projectUid.uidString,
                            taskEvent.taskUid,
                            null,
                            taskEvent.isEditable,
                            false
                        )
                    bindTaskDetailEvents(fragment)
                    fragment.show(childFragmentManager, "child_fragment")
                },
                Timber::e
            )
            .addTo(compositeDisposable)
    }

    // Opens the task list picker only when both the reference info and its list are present,
    // preselecting the referenced task uids. Its add-tasks stream is bound in onAttachFragment
    // when the dialog attaches.
    private fun handleTaskPickerFragment(eventRelay: Relay<FormInstanceMobius.Events>) {
        eventRelay.ofType(FormInstanceMobius.Events.ShowTaskPicker::class.java)
            .subscribe(
                { taskPickerEvent ->
                    val taskRefInfo = taskPickerEvent.taskReferenceInfo
                    if (taskRefInfo != null) {
                        val referenceList = taskRefInfo.referenceList
                        if (referenceList != null) {
                            FieldReportsTaskListDialogFragment.newInstance(
                                projectUid.uidString,
                                referenceList.map { it.taskUid }.toHashSet(),
                                IssueAnalytics.CreationSource.FieldReport
                            ).show(childFragmentManager, "child_fragment")
                        }
                    }
                },
                Timber::e
            )
            .addTo(compositeDisposable)
    }

    // Task references, using detail index 190 from createTaskSection; the adapter takes the new
    // list only when the section is not being removed.
    private fun handleTaskRefUpdates(renderDataRelay: Observable<out FormInstanceMobius.RenderData>) {
        renderDataRelay.ofType(FormInstanceMobius.RenderData.RenderView::class.java)
            .mapNotNull { it.referenceData.taskReferenceData }
            .distinctUntilChanged()
            .subscribe(
                {
                    if (it != null && !isRemovingReferenceSection(
                            it,
                            190
                        )
                    ) {
                        taskAdapter.setData(it.referenceList)
                    }
                },
                Timber::e
            )
            .addTo(compositeDisposable)
    }

    // Passes the PDF thumbnail file to the details list when it changes. RxJava 2 does not let map
    // return null, so a null pdfThumbnailFile ends this subscription with an error before the !!
    // is reached.
    private fun handleThumbnailFileUpdate(renderDataRelay: Observable<out FormInstanceMobius.RenderData>) {
        renderDataRelay.ofType(FormInstanceMobius.RenderData.RenderView::class.java)
            .map {
                it.pdfThumbnailFile
            }
            .distinctUntilChanged()
            .subscribe(
                { pdfFile: Optional<File>? ->
                    formDetailsViewModel.dispatch(
                        SetAction.SetPdfFile(pdfFile!!)
                    )
                },
                Timber::e
            )
            .addTo(compositeDisposable)
    }

    // Before a submit, asks whether to publish unpublished tasks, but only when there are any. The
    // list size is both the plural quantity and the format argument, so 3 tasks selects the plural
    // form filled with "3". The operation description is the generic one, which logs a
    // FieldReportException on each use.
    private fun handleUnPublishedPunches(eventRelay: Relay<FormInstanceMobius.Events>) {
        eventRelay.ofType(FormInstanceMobius.Events.ShowUnPublishedPunches::class.java)
            .subscribe(
                { event ->
                    if (event.unpublishedPunches.isNotEmpty()) {
                        mobius.dispatch(
                            FormInstanceMobius.Action.ShowDialog(
                                DialogData(
                                    title = resources.getQuantityString(
                                        com.ixlebex.android.R.plurals.field_reports_publish_tasks_title,
                                        event.unpublishedPunches.size,
                                        event.unpublishedPunches.size
                                    ),
                                    message = getString(
                                        com.ixlebex.android.R.string.field_reports_publish_tasks_before_submit
                                    ),
                                    positiveLabel = com.ixlebex.android.R.string.publish,
                                    negativeLabel = com.ixlebex.android.R.string.skip,
                                    dialogType = DialogType.PublishPunches(event.unpublishedPunches),
                                    operationDescription = getGenericOperationDescription()
                                )
                            )
                        )
                    }
                },
                Timber::e
            )
            .addTo(compositeDisposable)
    }

    // Updates the progress widget. An unsupported form version hides it and stops. DRAFT shows
    // section counts and disables the review back-press check. IN_REVIEW for a manager or reviewer
    // shows the review actions and enables that check only when at least one section is selected.
    // IN_REVIEW for anyone else, and every other status, shows no widget state and leaves the
    // callback as it was.
    private fun handleUpdateProgressWidget(eventRelay: Relay<FormInstanceMobius.Events>) {
        eventRelay.ofType(FormInstanceMobius.Events.UpdateProgressWidget::class.java)
            .subscribe {
                formInstanceBinding?.progressWidget?.let { progressWidget ->
                    if (formVersionUnsupported) {
                        progressWidget.visibility = View.GONE
                        return@subscribe
                    }
                    when (it.status) {
                        Status.DRAFT -> {
                            ProgressWidgetStateHandlers.onProgressWidgetStateDraft(
                                progressWidget,
                                resources,
                                it.numberOfSections,
                                it.numberOfSectionsClosed,
                                it.numberOfSectionsAssignedToCurrentUser,
                                it.numberOfSectionsCompletedByCurrentUser,
                                it.permissions.hasManager,
                                SectionAssigneesSeeMoreListener(this@FormInstanceFragment, it)
                            )
                            reviewSectionsCheckedonBackPressedCallback.isEnabled = false
                        }
                        Status.IN_REVIEW -> {
                            if (it.permissions.hasManager || it.permissions.hasReviewer) {
                                ProgressWidgetStateHandlers.onProgressWidgetStateReview(
                                    progressWidget,
                                    resources,
                                    it.numberOfSectionsSelected,
                                    SectionAssignmentSendBackReference(this@FormInstanceFragment),
                                    SectionAssignmentSignAndSubmitReference(this@FormInstanceFragment)
                                )
                                reviewSectionsCheckedonBackPressedCallback.isEnabled =
                                    it.numberOfSectionsSelected > 0
                            } else {
                                ProgressWidgetStateHandlers.onProgressWidgetStateNone(progressWidget)
                            }
                        }
                        else -> ProgressWidgetStateHandlers.onProgressWidgetStateNone(progressWidget)
                    }
                }
            }
            .addTo(compositeDisposable)
    }

    // Passes the same assignee list and manage flag to all three section updates on
    // pgfViewModelV2: headers, views and reassignables.
    private fun handleUpdateSectionHeaders(eventRelay: Relay<FormInstanceMobius.Events>) {
        eventRelay.ofType(FormInstanceMobius.Events.UpdateSectionHeader::class.java)
            .subscribe {
                pgfViewModelV2.updateSectionHeader(
                    it.sectionAssigneesList,
                    it.canCurrentUserManageTemplate
                )
                pgfViewModelV2.updateSectionViews(
                    it.sectionAssigneesList,
                    it.canCurrentUserManageTemplate
                )
                pgfViewModelV2.updateSectionReassignables(
                    it.sectionAssigneesList,
                    it.canCurrentUserManageTemplate
                )
            }
            .addTo(compositeDisposable)
    }

    // Binds a new view model only when the RenderView's viewModel differs from the one before it.
    private fun handleViewModelUpdate(renderDataRelay: Observable<out FormInstanceMobius.RenderData>) {
        renderDataRelay.ofType(FormInstanceMobius.RenderData.RenderView::class.java)
            .map { it.viewModel }
            .distinctUntilChanged()
            .subscribe(
                { setFormInstanceViewModel(it) },
                Timber::e
            )
            .addTo(compositeDisposable)
    }

    // Shows weather details whenever a RenderView has a weather model and the current view model
    // includes weather. Without distinctUntilChanged this repeats on every such render.
    private fun Observable<out FormInstanceMobius.RenderData>.handleWeatherLayoutModelUpdate() {
        this
            .ofType(FormInstanceMobius.RenderData.RenderView::class.java)
            .mapNotNull { it.weatherLayoutModel }
            .subscribe(
                {
                    if (formInstanceViewModel?.includeWeather() == true && it != null) {
                        formDetailsViewModel.dispatch(SetAction.SetWeatherDetails(true, it))
                    }
                },
                {
                    Timber.e(it)
                }
            )
            .addTo(compositeDisposable)
    }

    // Clears and hides the section when the attachment component is enabled.
    private fun ViewGroup?.hidePhotoReferencesSection() =
        this?.apply {
            // Runs when the presenter reports an empty photo list with its container. With the
            // attachment component enabled, the container is emptied, its padding removed and it
            // is hidden; otherwise it is left as it is.
            if (isAttachmentComponentEnabled) {
                this.removeAllViews()
                this.setPadding(0, 0, 0, 0)
                this.visibility = View.GONE
            }
        }

    // After every Epoxy build, tries to scroll to the reference schema from formReferenceData and
    // refreshes the remove-reference bar from isEditableReference. Each build that finds the
    // schema's index registers another layout listener in handleScrollingToSchema.
    override fun onModelBuildFinished(result: DiffResult) {
        handleScrollingToSchema(formReferenceData?.schemaReference)
        formInstanceBinding?.snackbarLayout?.apply {
            visibility = if (isEditableReference()) View.VISIBLE else View.GONE
        }
    }

    // Shows or hides the PDF preview. When shown, it requests the thumbnail from the mobius and
    // refreshes the remove-reference bar's visibility.
    override fun setPdfValues(isVisible: Boolean) {
        formDetailsViewModel.dispatch(SetAction.SetPdfPreviewVisibility(isVisible))
        if (isVisible) {
            mobius.dispatch(FormInstanceMobius.Action.GetPdfThumbnail(instanceUid))
            formInstanceBinding?.snackbarLayout?.apply {
                visibility = if (isEditableReference()) View.VISIBLE else View.GONE
            }
        }
    }

    // Read from the fragment arguments under the same keys that newInstanceAsNavHost writes.
    private val templateUidString: String by FragmentStringArgument("type_uid")
    private val instanceUidString: String by FragmentStringArgument("instance_uid")

    // Created lazily, so the first access must come after the arguments exist; onCreate is the
    // first caller.
    val templateUid: FormTemplateUid by lazy { FormTemplateUid(templateUidString) }
    val instanceUid: FormInstanceUid by lazy { FormInstanceUid(instanceUidString) }

    // Scoped to this fragment through ViewModelProvider, so the same instance survives
    // configuration changes and is given to every TaskDetailDialogFragment.
    private val taskDetailEvents: TaskDetailEvents by lazy {
        ViewModelProvider(this)[TaskDetailEvents::class.java]
    }

    // These adapters are created lazily because they need a context, so their first access has to
    // come after the fragment is attached.
    private val taskAdapter: TaskLogAdapter by lazy {
        TaskLogAdapter.forReference(requireContext())
    }

    private val documentAdapter: DocumentDetailAdapter by lazy { DocumentDetailAdapter(requireContext()) }

    private val snapshotAdapter: ThumbnailAdapter by lazy {
        ThumbnailAdapter.forRectangularItemLayout(requireContext())
    }

    private val issueAdapter: IssueReferenceAdapter by
        lazy { IssueReferenceAdapter(requireContext(), analyticsFacade) }

    // Two separate lazy views, one for photo references and one for form references. Each is made
    // by generateReferenceSectionViews on first use.
    private val photoReferenceSectionView: ReferencePickerSectionView by lazy { generateReferenceSectionViews() }

    private val formReferenceSectionView: ReferencePickerSectionView by lazy { generateReferenceSectionViews() }

    // Builds a new Flowable on each read. With LATEST, a consumer that falls behind receives only
    // the newest edit state.
    private val editableFlowable: Flowable<Boolean>
        get() = editableRelay.toFlowable(BackpressureStrategy.LATEST)

    // Swaps the bound view model. viewModelDisposables is cleared first, even when the new model
    // is null. A status change made elsewhere is announced: old DRAFT, new SUBMITTED and
    // isLocalStatusUpdate false logs the wire value and runs displayStatusChangeDialog. The first
    // model (no earlier status) or a local update shows nothing.
    private fun setFormInstanceViewModel(newViewModel: FormInstanceViewModel?) {
        viewModelDisposables.clear()
        newViewModel?.let {
            if (!it.isLocalStatusUpdate && formInstanceViewModel?.statusEnum != null &&
                formInstanceViewModel?.statusEnum != it.statusEnum
            ) {
                Timber.d("Status changing to: ${it.statusEnum.wireValue}")
                fieldReportAnalytics.pollingStatusChanged(it.statusEnum.wireValue)
                displayStatusChangeDialog(it.statusEnum, it.getUpdatedByName())
            }
        }
        formInstanceViewModel = newViewModel
        newViewModel?.let {
            // The model is bound to this fragment as its FormInstanceView before the context-based
            // detail texts and the text streams are set up for it.
            it.bindView(this)
            renderExtraViewsWithContext(it)
            bindTextFlowables()
        }
    }

    // Enables the options menu, so onCreateOptionsMenu and onOptionsItemSelected run for this
    // fragment.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
    }

    // The order matters. The mobius has to exist before the photo presenter, whose listener
    // dispatches to it, and before handleReferenceData dispatches SaveFormReference. The fragment
    // result listeners and the back-press callback are registered with this fragment as lifecycle
    // owner.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sets the keyboard flag on pgfViewModelV2 from the system's default input method id. The
        // id is lowercased with Locale.ROOT so the substring match does not depend on the device
        // locale.
        pgfViewModelV2.isSamsungKeyboard = Settings.Secure.getString(context?.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
                .lowercase(Locale.ROOT).contains("samsung")

        pgfViewModelV2.versionNotSupportedCallback = VersionNotSupportedHandler(this)

        // One mobius per fragment instance, created for this project, template and instance. The
        // issue and asset picker events are connected right after, using this fragment's
        // resources.
        mobius = mobiusFactory.create(this, projectUid, templateUid, instanceUid)
        mobius.setIssueEvents(issueReferencePickerEvents, resources)
        mobius.setAssetEvents(assetsReferencePickerEvents, resources)

        // With isACSUnified the form presenter is used. Its listener asks the mobius to reset the
        // required schema after a photo is created or added, and hides the section when the list
        // becomes empty.
        photoReferencesPresenter = if (isACSUnified) {
            formPhotoReferencesPresenterFactory.create(
                fragment = this,
                typeUid = templateUid.uidString,
                instanceUid = instanceUid.uidString,
                eventListener = {
                    when (it) {
                        is BasePhotoReferencesPresenter.Event.OnPhotoCreationSuccess,
                        is BasePhotoReferencesPresenter.Event.OnPhotoReferencesAdded -> {
                            // On photo creation or add photos from my library we will need to
                            // trigger required schema to update
                            mobius.action(FormInstanceMobius.Action.ResetRequiredSchema)
                        }

                        is BasePhotoReferencesPresenter.Event.OnPhotoReferencesEmpty -> {
                            // On photos list empty we will need to hide the photo section
                            it.viewGroup.hidePhotoReferencesSection()
                        }

                        else -> Unit
                    }
                }
            )
        } else {
            // The other presenter is created without an event listener, so no required-schema
            // reset or section hiding happens through it.
            pgPhotoReferencesPresenterFactory.create(
                fragment = this,
                typeUid = templateUid.uidString,
                instanceUid = instanceUid.uidString
            )
        }

        // Form references made from here point back with the FORM referrer type, the lowercased
        // form label as parent type and the template as parent type uid.
        formReferencesPresenter = formReferencesPresenterFactory.create(
            fragment = this,
            referrerUid = instanceUid.uidString,
            referrerType = ReferrerType.FORM,
            parentType = getString(R.string.form_lowercased),
            referenceSource = ReferenceAnalytics.ReferenceSource.FORM,
            formParentTypeUid = templateUid.uidString
        )

        // Read before handleReferenceData, which uses it.
        formReferenceData = arguments?.getParcelable<FormReferenceData>("form_reference_data")
        handleReferenceData()

        // Listen for result from Form Field Preset Selector
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "form_field_preset_selector_request_key",
            this
        ) { _, bundle ->
            formFieldPresetSelectionResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and later the typed getParcelable is used; older versions use the
                // untyped call. The result is only stored here; onResume applies it once the
                // matching selector has loaded.
                bundle.getParcelable(
                    "selection_data",
                    FormFieldPresetSelectionData::class.java
                )
            } else {
                bundle.getParcelable("selection_data")
            }
        }

        // Listen for result from pgfTextTable row editor
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "table_row_editor_request_key",
            this
        ) { _, bundle ->
            val pgfValuesRowData =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The same API split applies to the table row editor's result bundle.
                    bundle.getParcelable(
                        "pgf_values_row_data",
                        PgfValuesRowData::class.java
                    )
                } else {
                    bundle.getParcelable<PgfValuesRowData>(
                        "pgf_values_row_data"
                    )
                }

            // A row returned by the table row editor is converted and saved into the PGF. A
            // missing parcelable saves nothing.
            pgfValuesRowData?.also { data ->
                val affectedRow = data.toPgfValuesRow()
                pgfViewModelV2.savePgfValueRow(affectedRow)
            }
        }
        // The review back-press callback is registered only when section assignment is on, tied to
        // this fragment's lifecycle. It intercepts back only while enabled.
        if (isSectionAssignmentEnabled) {
            requireActivity().onBackPressedDispatcher.addCallback(
                this,
                reviewSectionsCheckedonBackPressedCallback
            )
        }
    }

    // Handles a reference that was created just before this form opened. It records submit
    // analytics with a count of 1, records an RFI event as well when the source is ACS_RFI, and
    // dispatches SaveFormReference. Reference data that is not newly created does nothing.
    private fun handleReferenceData() {
        val referenceData = formReferenceData?.takeIf { it.isNewlyCreated }
        referenceData?.let { formReferenceData ->
            referenceAnalytics.addSubmit(
                projectUid = projectUid.uidString,
                source = formReferenceData.referenceSource,
                sourceUid = formReferenceData.parentUid,
                referenceType = ReferenceAnalytics.ReferenceType.FORM,
                referenceCountTotal = 1
            )
            if (referenceData.referenceSource == ReferenceAnalytics.ReferenceSource.ACS_RFI) {
                rfiAnalytics.addReferenceEvent(
                    rfiId = formReferenceData.parentUid,
                    referenceType = ReferenceType.FORM,
                    refId = instanceUid.uidString
                )
            }

            mobius.dispatch(FormInstanceMobius.Action.SaveFormReference(formReferenceData, instanceUid))
        }
    }

    // The remove-reference bar is offered only when all four checks hold: the reference can be
    // edited, this form is the first child, and the view model reports both that the parent
    // reference is removable and that the reference is editable. No reference data, or no view
    // model yet, gives false.
    private fun isEditableReference(): Boolean {
        return formReferenceData?.let {
            (
                it.canEditReference &&
                    it.isFirstChild &&
                    formInstanceViewModel?.isParentFormReferenceRemovable() == true &&
                    formInstanceViewModel?.isReferenceEditable() == true
                )
        } ?: false
    }

    // Runs whenever a child fragment attaches, including ones the system recreates. Restored task
    // dialogs get the shared taskDetailEvents, and restored task lists get their add-tasks
    // binding.
    override fun onAttachFragment(childFragment: Fragment) {
        when (childFragment) {
            is TaskDetailDialogFragment -> {
                childFragment.taskDetailEvents = taskDetailEvents
            }
            is FieldReportsTaskListDialogFragment -> {
                bindTaskListEvents(childFragment)
            }
        }
    }

    // Inflates the layout without a parent, gives the instance uid to pgfViewModelV2, and starts
    // partial sync polling where the project mode and flags allow it.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        formInstanceBinding = FragmentFormInstanceBinding.inflate(inflater)
        pgfViewModelV2.instanceUid = instanceUid
        handlePgfPartialSyncPolling()

        return formInstanceBinding!!.root
    }

    // Sets up the Epoxy list with visibility tracking and a sticky-header layout manager, binds
    // the presenters to the view lifecycle, listens for navigation changes until onDestroyView
    // removes the listener, and registers the navigation result handlers.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        formInstanceBinding?.epoxyView?.let {
            EpoxyVisibilityTracker().attach(it)
        }

        formInstanceBinding?.epoxyView?.also {
            it.layoutManager = StickyHeaderLinearLayoutManager(requireContext())
            it.setController(controller)
        }

        // Photo references are always bound; form references are bound only when isACSUnified is
        // set.
        photoReferencesPresenter.bindView(
            viewLifecycleOwner,
            photoReferenceSectionView,
            savedInstanceState
        )
        if (isACSUnified) {
            formReferencesPresenter.bindView(
                viewLifecycleOwner,
                formReferenceSectionView,
                savedInstanceState
            )
        }

        findNavController().addOnDestinationChangedListener(navControllerDestinationListener)

        handleReferenceNavigationResults()
    }

    // Handles string results from the asset type sheet: the asset value opens the asset picker,
    // the system value opens the systems picker, and any other string is ignored.
    private fun handleReferenceNavigationResults() {
        handleNavigationResult<String>("AssetTypeSelectionBottomSheetDialogResult") { result ->
            when (result) {
                AssetTypeSelectionBottomSheet.AssetTypeSelection.Asset.value -> {
                    openAssetPicker()
                }
                AssetTypeSelectionBottomSheet.AssetTypeSelection.System.value -> {
                    openAssetSystemsPicker()
                }
            }
        }

        // Only ASSET_SYSTEM picker results are saved, each uid becoming a SavePgfReference item. A
        // null result or null type is ignored, and other types are only logged.
        handleNavigationResult<ReferencePickerResult?>("referencePickerResultKey") { result ->
            result?.takeIf { it.referenceType != null }?.let {
                when (it.referenceType) {
                    ReferenceType.ASSET_SYSTEM -> {
                        mobius.dispatch(
                            FormInstanceMobius.Action.SavePgfReference(
                                it.selectedUids.map { uid ->
                                    ReferenceRepository.ReferenceItem(uid, ReferenceType.ASSET_SYSTEM)
                                }
                            )
                        )
                    }
                    else -> {
                        Timber.i("Reference type result of ${it.referenceType} not supported in forms")
                    }
                }
            }
        }
    }

    private fun generateReferenceSectionViews(): ReferencePickerSectionView {
        return ReferencePickerSectionView(requireContext())
    }

    // Subscribes everything that onPause clears. The order is the model build listener, the
    // details action stream, the export helper, all mobius handlers, mobius.setEvents, the PGF and
    // instance streams, pending push operations, dialog and child rebinding, and last the merged
    // list for the controller.
    override fun onResume() {
    	super.onResume()
    	fragmentChangeEvents.onEvent(FragmentChange.UpdateToolbarVisibility(true))
    	//todo: dont add in a lifecycle method that can fire multiple times to avoid
    	//todo:: building more and more copies (removeModelBuildListener)
    	controller.addModelBuildListener(this)
    	// The details view model's own action handling goes into compositeDisposable, so it also
    	// stops in onPause and restarts here.
    	formDetailsViewModel.listenToActions().addTo(compositeDisposable)

    	// Gives exportHelper this fragment and the current mobius before any export event can
    	// reach it through handleExportUpdates.
    	exportHelper.setFragmentAndMobius(this, mobius)
    	handleMobiusObservations()

    	mobius.setEvents(this, fragmentChangeEvents, locationPickerEvents)

    	// Applies a stored preset only when the loaded selector's schema matches the stored one. A
    	// load for a different schema leaves the stored preset waiting for its own selector.
    	pgfViewModelV2.onSelectorValueObjectLoaded
    			.observeOn(AndroidSchedulers.mainThread())
    			.subscribe({ targetFormFieldSchemaUid ->
    				formFieldPresetSelectionResult?.let { resultData ->
    					if (resultData.formFieldSchemaUid == targetFormFieldSchemaUid) {
    						pgfViewModelV2.setValue(
    								resultData.formFieldSchemaUid,
    								resultData.selectedKeyOrValue
    						)
    						formFieldPresetSelectionResult = null
    					}
    				}
    			}, Timber::e)
    			.addTo(compositeDisposable)

    	// Every load failure goes to the mobius as OnError, which reports it as ErrorMessage.
    	fun Throwable.onFormError() {
    		Timber.w(this, "Failed to load instance")
    		mobius.dispatch(Action.OnError(this))
    	}

    	//***** Form Model ******//
    	val dbInstanceFlowable = fieldReportInstanceDao.fetchInstanceByUid(instanceUid.uidString)
    	// BUILD mode reads type permissions from formRepository; every other mode reads them from
    	// fieldReportsRepository.
    	val typeWithPermissionsFlowable = when (projectMode) {
    		ProjectMode.BUILD -> formRepository.getTypeWithPermissions(templateUid.uidString)
    		else -> fieldReportsRepository.getTypeWithPermissions(templateUid.uidString)
    	}

    	// A BehaviorRelay replays its last value to every new subscriber.
    	val pollingFlowable = pollingCriticalSectionRelay
    			.toFlowable(BackpressureStrategy.LATEST)

    	// combineLatest emits only after each of the three sources has emitted once; the polling
    	// relay's default supplies the third. Combinations with no type permissions are dropped,
    	// and throttleLatest lets at most one through per second. Its false argument drops a
    	// pending value if upstream completes.
    	Flowable.combineLatest(dbInstanceFlowable, typeWithPermissionsFlowable, pollingFlowable, Function3 { dbEntities: List<FieldReportInstanceEntity>, typeWithPermissions: FormTypeWithPermissions, polling: Boolean ->
    		// The DAO gives the matching rows; no row means the instance is gone (null below).
    			Triple(dbEntities.firstOrNull(), typeWithPermissions.formTypePermissions, polling)
    	})
    			.filter { (_, typePermissions: FormTypePermissions?) -> typePermissions != null }
    			.throttleLatest(INSTANCE_UPDATE_DELAY, TimeUnit.MILLISECONDS, false)
    			.observeOn(AndroidSchedulers.mainThread())
    			.subscribe({ (instanceEntity, typePermissions) ->
    				if (instanceEntity == null) {
    					// No instance row means the form is gone, so the mobius is told to exit.
    					mobius.dispatch(Action.Exit)
    				} else {
    					// hasPdf != false treats null the same as true, so a row with hasPdf null
    					// loads as a PDF. PG Form content on a PDF row is only logged, not loaded.
    					if (instanceEntity.hasPdf != false) {
    						if (!instanceEntity.pgForm.isNullOrBlank()) {
    							Timber.w("Received a PDF form with PG Form content ")
    						}
    						// Continue to load a PDF.
    						mobius.dispatch(Action.OnInstanceUpdate(
    								null,
    								instanceEntity,
    								formReferenceData?.parentTypeUid,
    								formReferenceData?.parentUid,
    								null,
    								pgfViewModelV2.numberOfSections,
    								pgfViewModelV2.hasSectionAssignees
    						))
    					} else {
    						// A throw inside onNext is caught by RxJava, which cancels this
    						// subscription and calls the error handler. Any load failure here
    						// therefore reaches onFormError and stops further instance updates
    						// until the next resume subscribes again.
    						if (instanceEntity.pgForm.isNullOrBlank()) {
    							throw FormLoadInstanceException("PG Form value is null or blank")
    						}
    						// Loads the PG Form text into pgfViewModelV2, with its status and
    						// permissions, before pgfJson, numberOfSections and
    						// hasSectionAssignees are read below.
    						pgfViewModelV2.setValues(
    								instanceEntity.pgForm,
    								Status.statusFrom(instanceEntity.status),
    								typePermissions
    						)
    						(pgfViewModelV2.pgfJson
    								?: throw FormLoadInstanceException("Could not parse PG Form into PGF JSON")).let { json ->
    							//check critical fields
    							if (json.formUid.isNullOrBlank()) {
    								// A missing form uid stops the load through the same error
    								// path.
    								throw FormLoadInstanceException("PGF JSON Form UID is null or blank")
    							}

    							// The layout description, which may be null, becomes the
    							// form-level description passed in OnInstanceUpdate.
    							val formDescription = json.layout?.description
    							val formUid = FormUid(json.formUid)

    							// skip(1) drops the first assignee emission, so only later changes
    							// reach the mobius as UpdateSectionsAssigned. A new subscription is added each time
    							// an instance update arrives with section assignees.
    							if (pgfViewModelV2.hasSectionAssignees) {
    								formRepository.getSectionAssigneeDataFlowable(formUid)
    										.skip(1)
    										.observeOn(AndroidSchedulers.mainThread())
    										.subscribe(SectionsAssignedDispatcher(this@FormInstanceFragment, typePermissions), Timber::e)
    										.addTo(compositeDisposable)
    							}

    							// Unlike the PDF path, this dispatch carries the form uid and the
    							// layout description.
    							mobius.dispatch(
    									Action.OnInstanceUpdate(
    											formUid,
    											instanceEntity,
    											formReferenceData?.parentTypeUid,
    											formReferenceData?.parentUid,
    											formDescription,
    											pgfViewModelV2.numberOfSections,
    											pgfViewModelV2.hasSectionAssignees
    									)
    							)
    						}
    					}
    				}
    			}, { error -> error.onFormError() }).addTo(compositeDisposable)

    	//**** Instance Model ****//
    	pgfViewModelV2.getSavedModifiedRowsObs()
    			.observeOn(AndroidSchedulers.mainThread())
    			.filter { rowsList -> rowsList?.allRows()?.isNotEmpty() == true }
    			.subscribe({ rowsList: PgfValues? ->
    				val operationDescription: String = rowsList?.allRows()?.firstOrNull()?.let { row ->
    					if (row.valueNames().contains("notes") && row.valuesRowJson().value("notes") != null) {
    						// A row counts as a notes edit when it has a non-null notes value. Its
    						// description then depends on whether its schema is a signature
    						// schema, and the lookup tries the schema uid first and the alias
    						// second.
    						val isSignature = pgfViewModelV2.getSignatureSchemas().contains(row.schemaUid())
    						getOperationDescriptionForFormRowNotes(row.schemaUid(), isSignature) ?:
    						getOperationDescriptionForFormRowNotes(row.schemaAlias(), isSignature)
    					} else {
    						// Other rows get the question or table description, again trying the
    						// uid and then the alias. Only the first row decides the text, and
    						// when no row details are found the generic description is used, which
    						// logs an error.
    						getOperationDescriptionForFormRow(row.schemaUid()) ?:
    						getOperationDescriptionForFormRow(row.schemaAlias())
    					}
    				} ?: getGenericOperationDescription()

    				// The whole changed set is saved in one action carrying that single
    				// description.
    				mobius.dispatch(Action.SavePgfValues(rowsList, operationDescription))
    			}, Timber::e)
    			.addTo(compositeDisposable)

    	// The selected element (signature, table or reference) is handled by selectedPgfElement.
    	pgfViewModelV2.getSelectedElement()
    			.observeOn(AndroidSchedulers.mainThread())
    			.subscribe(PgfElementSelectionHandler(this@FormInstanceFragment), Timber::e)
    			.addTo(compositeDisposable)

    	// Required-reference prompts from the PGF go to RequiredReferenceHandler, built with this
    	// fragment.
    	pgfViewModelV2.getRequiredReferenceUpdates()
    			.subscribe(RequiredReferenceHandler(this@FormInstanceFragment), Timber::e).addTo(compositeDisposable)

    	// Shows each date picker the PGF emits under its tag. bindDatePicker later passes a
    	// non-report tag to handleDatePickerPgfSelection as the schema to update.
    	pgfViewModelV2.getAlloyDatePickerRelay()
    			.subscribe({ (datePicker, tag) ->
    				datePicker.show(childFragmentManager, tag)
    			}, Timber::e).addTo(compositeDisposable)

    	// Opens the preset selector for a field through fragmentChangeEvents. onCreate listens for
    	// the form_field_preset_selector_request_key result.
    	pgfViewModelV2.getFormFieldItemSelectorRelay()
    			.subscribe({ (dataKey, selectorDataValue) ->
    				val formFieldPresetSelectorFragment = childFragmentManager.fragmentFactory.instantiate(
    						FormFieldPresetSelectorFragment::class.java.classLoader!!,
    						FormFieldPresetSelectorFragment::class.java.name
    				) as FormFieldPresetSelectorFragment

    				val fragment = formFieldPresetSelectorFragment.attachArguments(dataKey, selectorDataValue)

    				fragmentChangeEvents.onEvent(FragmentChange.FragmentToChange(fragment))

    			}, Timber::e).addTo(compositeDisposable)


    	pgfViewModelV2.getSectionHeaderRelay()
    			.subscribe { sectionHeaderData ->
    				if (sectionHeaderData.closeRequest) {
    					// Closing a section first checks its required fields; a negative index
    					// means none are missing.
    					val firstMissingIndex = pgfViewModelV2.getIndexOfFirstRequiredNotFilledFieldInSection(sectionHeaderData.sectionUid)
    					if (firstMissingIndex < 0) {
    						// With reassignment enabled, closing the last section asks for
    						// confirmation naming the status the form will reach: IN_REVIEW when
    						// the view model allows it, otherwise SUBMITTED. Other sections get
    						// the plain section confirmation.
    						if (isSectionReassignmentEnabled && pgfViewModelV2.isLastSection(sectionHeaderData.sectionUid)) {
    							val statusString = if (formInstanceViewModel?.allowFormInReviewStatus() == true)
    								Status.displayStringFrom(Status.IN_REVIEW)
    							else
    								Status.displayStringFrom(Status.SUBMITTED)
    							showConfirmationModal(
    									SubmitLastSectionDetails(projectMode, sectionHeaderData, getString(statusString))
    							)
    						} else {
    							showConfirmationModal(SubmitSectionDetails(projectMode, sectionHeaderData))
    						}
    					} else {
    						// Point the user at the first required field that is still empty
    						hideKeyboard(true)
    						// When a required field is still empty, the list scrolls to it and a
    						// NoOp dialog reports the missing answers.
    						scrollToPgfViewModelIndex(firstMissingIndex)
    						mobius.dispatch(
    								Action.ShowDialog(
    										DialogData(
    												getString(R.string.field_reports_submission_error_required_answers_title),
    												getString(R.string.field_reports_submission_error_required_answers_message),
    												dialogType = DialogType.NoOp,
    												operationDescription = ""
    										)
    								)
    						)
    					}
    				} else {
    					// A header change that is not a close request updates the section state
    					// directly, with a section-submit description built from the section
    					// number and form identifier. It passes false where the confirmed close
    					// path in bindAlertDialog passes true.
    					val operationDescription = getString(
    							R.string.forms_op_form_section_submit_section,
    							sectionHeaderData.sectionNumber,
    							getFormIdentifier()
    					)
    					mobius.dispatch(
    							Action.UpdateSectionStates(
    									sectionHeaderData.sectionNumber,
    									sectionHeaderData.sectionUid,
    									false,
    									sectionHeaderData.isCheckedOrClosed,
    									operationDescription
    							)
    					)
    				}
    			}.addTo(compositeDisposable)

    	// A reassignment request from a section header becomes BrowseSectionAssignment with the
    	// section number, the section uid and the current assignee id.
    	pgfViewModelV2.getSectionReassignmentRelay()
    			.ofType(SectionReassignmentData::class.java)
    			.subscribe { sectionReassignmentData ->
    				mobius.dispatch(
    						Action.BrowseSectionAssignment(
    								sectionReassignmentData.sectionNumber,
    								sectionReassignmentData.formSectionUid,
    								sectionReassignmentData.formSectionAssigneeId
    						)
    				)
    			}.addTo(compositeDisposable)


    	// try to find any pending operations and update instance

    	val pushOperations = pushQueue.allOperations()
    	// Push operations for this instance that have not failed are handed to the mobius as
    	// pending uids. The list is read once per resume; later results arrive through the push
    	// queue events below.
    	val operationsIds = pushOperations.filter { operation ->
    		!operation.failed && operation.targetIdentifier == instanceUid.uidString
    	}.map { pushOperation ->
    		pushOperation.uid
    	}

    	// add unfinished operation Ids

    	mobius.action(Action.AddOperationUids(operationsIds))

    	// work on pushQ operation results

    	PushQueueEventPublisher.relay
    			.map { event -> event.event }
    			.subscribe({ event ->
    				when (event) {
    					is PushQueueEvent.OperationComplete -> mobius.dispatch(Action.RemoveOperationUid(event.uid))
    					is PushQueueEvent.OperationError -> mobius.dispatch(Action.RemoveOperationUid(event.uid))
    					is PushQueueEvent.OperationFailed -> mobius.dispatch(Action.RemoveOperationUid(event.uid))
    					is PushQueueEvent.RolledBackOperation -> mobius.dispatch(Action.RemoveOperationUid(event.uid))
    					else -> Unit
    				}
    			}, Timber::e).addTo(compositeDisposable)



    	// onPause cleared these subscriptions, so they are made again: the confirmation dialog
    	// results, whatever child fragment is tagged "child_fragment", and any date pickers the
    	// fragment manager restored.
    	bindAlertDialog()
    	bindChildFragments()
    	bindDatePicker()

    	// Routes details-list user actions; it must run on each resume because its subscription
    	// lives in compositeDisposable.
    	handleFormDetails()

    	// feed the form details and PGF view models to the controller
    	// Form detail items first, then the pgf items, then the remaining detail items
    	// (FormControllerListMerger).
    	Observable.combineLatest(formDetailsViewModel.getViewModels(),
    			pgfViewModelV2.getViewModelList(),
    			BiFunction<FormDetailViewModelList, List<BaseFormControllerViewModel>, List<BaseFormControllerViewModel>> { details, pgfViewModels ->
    				FormControllerListMerger(details, pgfViewModels)
    			})
    			.subscribe(FormControllerDataSetter(controller)::invoke, Timber::e)
    			.addTo(compositeDisposable)


    }

    // Reattaches listeners to date pickers already in childFragmentManager. The report date picker
    // updates the report date. Any other picker sends its tag and value to
    // handleDatePickerPgfSelection, and its clear button sends null.
    private fun bindDatePicker() {
        val datePickers = childFragmentManager.fragments
            .filterIsInstance<AlloyDatePicker<Long>>()

        val datePickerTag = "report_date_picker_tag"

        datePickers.forEach { datePicker ->
            if (datePicker.tag == datePickerTag) {
                datePicker.addOnPositiveButtonClickListener { dateLong ->
                    updateFormDate(dateLong)
                }
            } else {
                datePicker.addOnPositiveButtonClickListener { dateLong ->
                    handleDatePickerPgfSelection(
                        datePicker.tag,
                        dateLong
                    )
                }

                datePicker.addOnClearButtonClickListener {
                    handleDatePickerPgfSelection(datePicker.tag, null)
                }
            }
        }
    }

    // Hands the attachment component this fragment, its NavController, the project and instance,
    // the mode, its dependencies and the edit flag so it can run inside the details list.
    override fun setAttachmentComponent(isEditable: Boolean) {
        formDetailsViewModel.dispatch(
            SetAction.SetAttachmentComponent(
                this,
                findNavController(),
                projectUid,
                instanceUidString,
                projectMode,
                attachmentComponentDependencies,
                isEditable,
            )
        )
    }

    // Maps each details-list action. Comments, export, location, dates, assignee and
    // sign-and-submit go to the mobius. Copy, archive, discard and restore ask for confirmation
    // first. Text edits go through updateTextFlowable, PDF clicks open the PDF, and SyncClicked
    // and any unlisted action do nothing.
    private fun handleFormDetails() {
        formDetailsViewModel.observeUserAction()
            .subscribe(
                { userAction ->
                    when (userAction) {
                        UserAction.CommentButtonClicked -> {
                            mobius.dispatch(FormInstanceMobius.Action.ShowComments)
                        }
                        UserAction.CopyButtonClicked -> {
                            // The status-expansion argument is evaluated when the button is
                            // clicked, not when the list is built.
                            showConfirmationModal(
                                CopyConfirmationDetails(
                                    projectMode,
                                    isACSUnified && projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_STATUS_EXPANSION)
                                )
                            )
                        }
                        UserAction.ArchiveButtonClicked -> {
                            showConfirmationModal(ArchiveConfirmationDetails(projectMode))
                        }
                        is UserAction.DiscardButtonClicked -> {
                            showConfirmationModal(
                                DiscardConfirmationDetails(
                                    projectMode = projectMode,
                                    userCount = userAction.userCount,
                                    isStatusExpansionEnabled = isACSUnified && projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_STATUS_EXPANSION)
                                )
                            )
                        }
                        is UserAction.ExportButtonClicked -> {
                            mobius.dispatch(FormInstanceMobius.Action.ExportClicked)
                        }
                        UserAction.LocationClicked -> {
                            mobius.dispatch(FormInstanceMobius.Action.ShowLocationDialog)
                        }
                        is UserAction.PdfClicked -> {
                            openPdfClick(userAction.isEditable)
                        }
                        UserAction.ReportDateClicked -> {
                            mobius.dispatch(FormInstanceMobius.Action.ShowReportDate)
                        }
                        UserAction.DueDateClicked -> {
                            mobius.dispatch(FormInstanceMobius.Action.ShowDueDate)
                        }
                        UserAction.SyncClicked -> {
                        }
                        is UserAction.SetTitle -> {
                            updateTextFlowable.accept(
                                FormInstanceMobius.Action.SetTitle(
                                    userAction.title,
                                    getString(
                                        R.string.forms_op_form_editing_description,
                                        getFormIdentifier()
                                    )
                                )
                            )
                        }
                        is UserAction.SetFormName -> {
                            // shouldUpdateTitle is set before the debounced rename is queued, so
                            // the next renderExtraViewsWithContext follows the new choice.
                            // Analytics logs a rename only when the title should follow the name.
                            shouldUpdateTitle = userAction.shouldUpdateTitleNew
                            updateTextFlowable.accept(
                                FormInstanceMobius.Action.SetFormName(
                                    userAction.formName,
                                    getString(
                                        R.string.forms_op_form_editing_form_name,
                                        getFormIdentifier()
                                    )
                                )
                            )
                            if (userAction.shouldUpdateTitleNew) {
                                fieldReportAnalytics.formRenamed()
                            }
                        }
                        UserAction.AssigneeClicked -> {
                            fieldReportAnalytics.assigneeChangeViewed()
                            mobius.dispatch(FormInstanceMobius.Action.ShowAssigneeModal)
                        }
                        UserAction.RestoreButtonClicked -> {
                            showConfirmationModal(RestoreDetails(projectMode))
                        }
                        is UserAction.SetNotes -> {
                            updateTextFlowable.accept(
                                FormInstanceMobius.Action.SetDescription(
                                    userAction.notes,
                                    getString(R.string.forms_op_form_update_notes, getFormIdentifier())
                                )
                            )
                        }
                        // Send-back asks through showConfirmSendBackDialog, a mobius dialog, not
                        // through the AlertDialogFragment confirmation.
                        UserAction.SendBack -> {
                            showConfirmSendBackDialog()
                        }
                        UserAction.SignAndSubmit -> {
                            mobius.dispatch(FormInstanceMobius.Action.SignAndSubmit)
                        }
                        // Reopen moves the form back to DRAFT, with the DRAFT status name in the
                        // operation description.
                        UserAction.Reopen -> {
                            val status = Status.DRAFT
                            mobius.dispatch(
                                FormInstanceMobius.Action.SetStatus(
                                    status,
                                    getOperationDescriptionStatusChangeTo(status)
                                )
                            )
                        }
                        else -> {
                        }
                    }
                },
                { throwable ->
                    Timber.e(throwable)
                }
            ).addTo(compositeDisposable)
    }

    // Scrolls to the date field and stores the value. A null value, from the clear button, clears
    // the field.
    private fun handleDatePickerPgfSelection(dateSchema: String?, dateLong: Long?) {
        handleScrollingToSchema(dateSchema)
        pgfViewModelV2.setValue(dateSchema, dateLong)
    }

    // Partial sync polling runs only in BUILD mode. With FORMS_COMMENTS and
    // FORMS_SECTION_ASSIGNMENT both on it uses COEDIT_FORMS, with FORMS_COMMENTS alone it uses
    // FORMS_COMMENTS, and otherwise nothing is started.
    private fun handlePgfPartialSyncPolling() {
        if (projectMode == ProjectMode.BUILD) {
            if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_COMMENTS) &&
                projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_SECTION_ASSIGNMENT)
            ) {
                pgfPartialSyncPollingHelper.startPolling(
                    this,
                    SyncOption.COEDIT_FORMS
                )
            } else if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_COMMENTS)) {
                pgfPartialSyncPollingHelper.startPolling(
                    this,
                    SyncOption.FORMS_COMMENTS
                )
            }
        }
    }

    /**
     * Routes a selected PGF element to the handler for its type.
     */
    internal fun selectedPgfElement(elementViewModel: ElementViewModel) {
        // Element types other than these three are ignored.
        when (elementViewModel) {
            is SignatureValueViewModel -> {
                handleSignatureValueViewModel(elementViewModel)
            }
            is TableValueViewModel -> {
                handleTableValueViewModel(elementViewModel)
            }
            is ReferenceViewModel -> {
                handleReferenceViewModel(elementViewModel)
            }
        }
    }

    // Logs an add or an edit depending on whether a signature exists, then opens the signature
    // editor. A view model without a values row opens nothing.
    private fun handleSignatureValueViewModel(signatureValueViewModel: SignatureValueViewModel) {
        if (signatureValueViewModel.signature.isEmpty()) {
            fieldReportAnalytics.addSignature()
        } else {
            fieldReportAnalytics.editSignature()
        }

        signatureValueViewModel.valuesRow?.let { valuesRow ->

            val schemaUidOrAlias =
                signatureValueViewModel.valuesRow?.schemaUid()
                    ?: signatureValueViewModel.valuesRow?.schemaAlias() ?: ""
            // The description uses the section number of the row found by schema uid, or by alias
            // when the uid is null. When no row details exist it falls back to the generic
            // description, which logs an error.
            val operationDescription =
                pgfViewModelV2.getPgfRowDetails(schemaUidOrAlias)?.let { rowDetails ->
                    getString(
                        R.string.forms_op_item_editing_signature,
                        getFormIdentifier(),
                        rowDetails.sectionNumber.toString()
                    )
                }

            mobius.dispatch(
                FormInstanceMobius.Action.ShowSignatureFragment(
                    signatureValueViewModel.signature,
                    signatureValueViewModel.name,
                    signatureValueViewModel.updatedBy,
                    valuesRow,
                    operationDescription ?: getGenericOperationDescription()
                )
            )
        }
    }

    // Describes a push operation with the form identifier and the report date in parentheses.
    // Unless isExpected is true, each call logs a FieldReportException; onPause passes true.
    private fun getGenericOperationDescription(isExpected: Boolean = false): String {
        if (!isExpected) {
            Timber.e(FieldReportException("Generic push operation description used!"))
        }
        val genericOperationDescription = if (isACSUnified) {
            R.string.push_item_field_report_instance_update_template_gg
        } else {
            R.string.push_item_field_report_instance_update_template
        }

        return getString(
            genericOperationDescription,
            getFormIdentifier(),
            LocalDateUtils.toDisplayString(
                formInstanceViewModel?.instanceEntity?.reportDate?.utcMillisToLocalDate()
            ).encloseInParentheses()
        )
    }

    // Table rows get the table-items text with the section number. Other rows get section and
    // field joined by a dot: section 2, field 3 gives "2.3", and a row with no field number gives
    // "2". Returns null when the schema is unknown.
    private fun getOperationDescriptionForFormRow(schemaOrAliasUid: String): String? {
        return pgfViewModelV2.getPgfRowDetails(schemaOrAliasUid)?.let { rowDetails ->
            if (rowDetails.rowType == "table") {
                getString(R.string.forms_op_item_updating_table_items, getFormIdentifier(), rowDetails.sectionNumber.toString())
            } else {
                val fieldNumber = rowDetails.fieldNumber?.let { ".$it" } ?: ""
                val sectionNumberAndFieldNumber = rowDetails.sectionNumber.toString() + fieldNumber
                getString(
                    R.string.forms_op_item_editing_question_response,
                    getFormIdentifier(),
                    sectionNumberAndFieldNumber
                )
            }
        }
    }

    // Picks one of four notes texts, by whether the row is a signature and whether it is a whole
    // section (no field number). Example: a question note at section 4, field 1 uses
    // forms_op_item_notes_on_a_question with "4.1". Returns null when the schema is unknown.
    private fun getOperationDescriptionForFormRowNotes(
        schemaOrAliasUid: String,
        isSignatureNote: Boolean
    ): String? {
        var operationDescription: String? = null

        pgfViewModelV2.getPgfRowDetails(schemaOrAliasUid)?.let { pgfRowDetails ->
            val sectionNumber = pgfRowDetails.sectionNumber
            val fieldOrTableNumber = pgfRowDetails.fieldNumber?.let { ".$it" } ?: ""
            val formattedSectionNumber = "$sectionNumber$fieldOrTableNumber"
            val isSection = pgfRowDetails.fieldNumber == null

            operationDescription = when {
                isSignatureNote -> when {
                    isSection -> getString(
                        R.string.forms_op_section_notes_on_a_signature,
                        getFormIdentifier(),
                        formattedSectionNumber
                    )
                    else -> getString(
                        R.string.forms_op_item_notes_on_a_signature,
                        getFormIdentifier(),
                        formattedSectionNumber
                    )
                }
                else -> when {
                    isSection -> getString(
                        R.string.forms_op_section_notes_on_a_question,
                        getFormIdentifier(),
                        formattedSectionNumber
                    )
                    else -> getString(
                        R.string.forms_op_item_notes_on_a_question,
                        getFormIdentifier(),
                        formattedSectionNumber
                    )
                }
            }
        }

        return operationDescription
    }

    // Opens the row editor for a table through the mobius, with the PGF version, the row uid, the
    // layout element and the title.
    private fun handleTableValueViewModel(tableValueViewModel: TableValueViewModel) {
        mobius.dispatch(
            FormInstanceMobius.Action.ShowPgfRowDetailActivity(
                pgfViewModelV2.version,
                tableValueViewModel.getTableRowData().rowUid,
                tableValueViewModel.getTableRowData().layoutElementJson,
                tableValueViewModel.title
            )
        )
    }

    // Opens item-level references for a reference element. Nothing happens until both an instance
    // entity and a parsed PGF exist. The label is "section.field" from the row details, for
    // example "3.2", or the unknown string when the schema has no row details.
    private fun handleReferenceViewModel(referenceViewModel: ReferenceViewModel) {
        val elementJson = JsonHelper.getMapper().writeValueAsString(referenceViewModel.getElementJson())
        formInstanceViewModel?.instanceEntity?.let { instanceEntity ->
            pgfViewModelV2.pgfJson?.let {
                JsonHelper.getMapper().writeValueAsString(it)

                val sectionOrFieldLabel = pgfViewModelV2.getPgfRowDetails(referenceViewModel.schema)?.let { pgfRowDetails ->
                    val sectionNumber = pgfRowDetails.sectionNumber
                    val fieldOrTableNumber = pgfRowDetails.fieldNumber?.let { ".$it" } ?: ""

                    val formattedSectionNumber = "$sectionNumber$fieldOrTableNumber"
                    formattedSectionNumber ?: run { getString(R.string.unknown) }
                } ?: run {
                    getString(R.string.unknown)
                }

                val modifyingText = getString(
                    R.string.forms_op_item_modifying_references,
                    getFormIdentifier(),
                    sectionOrFieldLabel
                )
                val notesText = getString(
                    R.string.forms_op_item_notes_on_a_question,
                    getFormIdentifier(),
                    sectionOrFieldLabel
                )

                // ItemLevelData carries the element JSON, label and edit flag, the instance's uid,
                // type uid and template name, and the element's actions.
                val itemLevelData = ItemLevelData(
                    layoutElementJsonString = elementJson,
                    formattedLabel = referenceViewModel.formattedLabel(),
                    isEditable = referenceViewModel.isEditable(),
                    projectUid = projectUid.uidString,
                    fieldReportInstanceEntityUid = instanceEntity.uid,
                    fieldReportInstanceEntityTypeUid = instanceEntity.templateTypeUid,
                    fieldReportInstanceEntityTemplateTypeName = instanceEntity.templateTypeName,
                    actions = referenceViewModel.actions
                )

                mobius.dispatch(
                    FormInstanceMobius.Action.ShowItemLevelReferencesFragment(
                        itemLevelData, modifyingText, notesText
                    )
                )
            }
        }
    }

    // All these pickers and dialogs share the "child_fragment" tag, so only the one currently
    // under that tag is rebound, with the same binding its handler used when it was first shown.
    private fun bindChildFragments() {
        when (val childFragment = childFragmentManager.findFragmentByTag("child_fragment")) {
            is FieldReportExportBottomSheet -> bindExportEvents(childFragment)
            is SearchableUserDialogFragment -> bindAssigneeEvents(childFragment)
            is PhotoReferencePickerFragment -> bindGridPickerEvents(
                childFragment,
                ReferenceAnalytics.ReferenceType.PHOTO
            )
            is TaskDetailDialogFragment -> bindTaskDetailEvents(childFragment)
            is FieldReportsTaskListDialogFragment -> bindTaskListEvents(childFragment)
            is DocumentReferencePickerFragment -> bindDocumentReferencePickerEvents()
            is SnapshotReferencePickerFragment -> bindGridPickerEvents(
                childFragment,
                ReferenceAnalytics.ReferenceType.SNAPSHOT
            )
        }
    }

    // Only the first returned user is used, in line with the one-user limit. A result with no
    // users, or a user with no uid, dispatches nothing.
    private fun bindAssigneeEvents(dialogFragment: SearchableUserDialogFragment) {
        compositeDisposable.let {
            dialogFragment.resultUserModel()
                .subscribe({ users ->
                    users.firstOrNull()?.uid?.let { userUid ->
                        mobius.dispatch(
                            FormInstanceMobius.Action.SetNewAssignee(
                                userUid,
                                getString(
                                    R.string.forms_op_form_reassign,
                                    getFormIdentifier()
                                )
                            )
                        )
                    }
                }, Timber::e)
                .addTo(it)
        }
    }

    // Disposes any earlier task-event subscription so each Finished event is handled once, then
    // subscribes again. A Finished event with a task uid asks to remove that task reference; in
    // every case the dialog is dismissed.
    private fun bindTaskDetailEvents(taskDetailDialogFragment: TaskDetailDialogFragment) {
        compositeDisposable.let { disposable ->
            taskDetailEventsDisposable?.dispose()
            taskDetailEventsDisposable = taskDetailEvents.events.subscribe({ event ->
                when (event) {
                    is TaskDetailEvent.Finished -> {
                        event.taskUid?.let { showDeleteReferenceDialog(it, AssetReference.AssetType.TASK) }
                            ?: run {
                                Timber.i("Tried to remove a deleted task. (null event taskUid)")
                            }
                        taskDetailDialogFragment.dismiss()
                    }
                    else -> Unit
                }
            }, Timber::e).addTo(disposable)
        }

        taskDetailDialogFragment.taskDetailEvents = taskDetailEvents
    }

    // Saved uids from a grid picker become PHOTO references for the photo type and SNAPSHOT
    // references for any other type. A cancel only records analytics with the given type.
    private fun bindGridPickerEvents(
        fragment: GridReferencePickerFragment,
        referenceType: ReferenceAnalytics.ReferenceType
    ) {
        compositeDisposable.let { disposable ->
            fragment.savedUidsObservable.subscribe({ savedUids ->
                // Only photo and snapshot pickers are bound here
                val assetType = if (referenceType == ReferenceAnalytics.ReferenceType.PHOTO) {
                    AssetReference.AssetType.PHOTO
                } else {
                    AssetReference.AssetType.SNAPSHOT
                }
                saveReferences(savedUids, assetType)
            }, Timber::e).addTo(disposable)
            fragment.canceledObservable.subscribe({
                referenceAnalytics.addCancel(
                    projectUid.uidString,
                    ReferenceAnalytics.ReferenceSource.FIELD_REPORT,
                    instanceUid.uidString,
                    referenceType
                )
            }, Timber::e).addTo(disposable)
        }
    }

    // take(1) means only the first add-tasks click counts: it dismisses the dialog and saves the
    // selection as TASK references, and then the subscription completes.
    private fun bindTaskListEvents(fragment: FieldReportsTaskListDialogFragment) {
        compositeDisposable.let { disposable ->
            fragment.getAddTasksClickedObservable()
                .take(1)
                .doOnNext { fragment.dismiss() }
                .map { it.selectedUids }
                .subscribe({ savedUids ->
                    saveReferences(savedUids, AssetReference.AssetType.TASK)
                }, Timber::e).addTo(disposable)
        }
    }

    // Builds one AssetReference per uid, with this instance as the FIELD_REPORT referrer, records
    // the count in analytics, and dispatches them all in one action. An empty collection
    // dispatches an empty list with a count of 0.
    fun saveReferences(assetUids: Collection<String>, assetType: AssetReference.AssetType) {
        val existingReferences = assetUids.map { uid ->
            AssetReference(
                projectUid.uidString,
                AssetReference.ReferrerType.FIELD_REPORT,
                instanceUid.uidString,
                assetType,
                uid
            )
        }
        referenceAnalytics.addSubmitLegacy(
            projectUid.uidString,
            AssetReference.ReferrerType.FIELD_REPORT,
            instanceUid.uidString,
            assetType,
            existingReferences.size
        )
        mobius.dispatch(FormInstanceMobius.Action.SaveReference(existingReferences))
    }

    // Confirms sending the checked sections back, ordered by section-number key through
    // toSortedMap.
    fun sectionAssignmentSendBackToEditors(view: View) {
        val confirmationDetails = SendBackToEditorsDetails(
            projectMode,
            pgfViewModelV2.getReviewCheckedSectionsBySectionNumber().toSortedMap()
        )
        showConfirmationModal(confirmationDetails)
    }

    // The progress widget's sign-and-submit goes straight to the mobius, without a confirmation.
    fun sectionAssignmentSignAndSubmit(view: View) {
        mobius.dispatch(FormInstanceMobius.Action.SignAndSubmit)
    }

    // Announces a status change made elsewhere. DISCARDED and SUBMITTED get non-cancelable dialogs
    // naming who made the change; any other status shows nothing.
    private fun displayStatusChangeDialog(newStatus: Status, changedByName: String) {
        val dialogData = when (newStatus) {
            Status.DISCARDED -> DialogData(
                title = getString(
                    if (isACSUnified) {
                        R.string.field_reports_instance_report_discarded_modal_title_gg
                    } else {
                        R.string.field_reports_instance_report_discarded_modal_title

                    },
                    changedByName
                ),
                setCancelable = false,
                dialogType = DialogType.DiscardForm,
                operationDescription = getOperationDescriptionStatusDiscard()
            )

            Status.SUBMITTED -> DialogData(
                title = getString(
                    if (isACSUnified) {
                        R.string.field_reports_instance_report_submitted_modal_title_gg
                    } else {
                        R.string.field_reports_instance_report_submitted_modal_title
                    },
                    changedByName
                ),
                message = getString(
                    if (isACSUnified) {
                        R.string.field_reports_instance_report_submitted_modal_body_gg
                    } else {
                        R.string.field_reports_instance_report_submitted_modal_body
                    }
                ),
                setCancelable = false,
                dialogType = DialogType.NoOp,
                operationDescription = getOperationDescriptionStatusChangeTo(Status.SUBMITTED)
            )
            else -> null
        }

        dialogData?.let {
            mobius.dispatch(FormInstanceMobius.Action.ShowDialog(dialogData))
        }
    }

    // Shows a mobius dialog when it has a title or a message. Positive dispatches
    // PositiveDialogClick. Negative and cancel (back or outside tap, when cancelable) both
    // dispatch NegativeDialogClick, and the negative button is added only when a label is given.
    internal fun maybeShowDialogData(dialogData: DialogData) {
        if (dialogData.title.isNotEmpty() || dialogData.message.isNotEmpty()) {
            dialog = MaterialAlertDialogBuilder(requireContext()).apply {
                setTitle(dialogData.title)
                setMessage(dialogData.message)
                setPositiveButton(dialogData.positiveLabel) { _, _ ->
                    mobius.dispatch(FormInstanceMobius.Action.PositiveDialogClick)
                }
                dialogData.negativeLabel?.apply {
                    setNegativeButton(this) { _, _ ->
                        mobius.dispatch(FormInstanceMobius.Action.NegativeDialogClick)
                    }
                }
                setOnCancelListener {
                    mobius.dispatch(FormInstanceMobius.Action.NegativeDialogClick)
                }
                setCancelable(dialogData.setCancelable)
            }.create().also { it.show() }
        }
    }

    // Decides whether a reference section disappears. It is removed only when the form is not
    // editable, the list is empty and no missing-reference placeholder applies, and in that case
    // the caller does not update its adapter. Otherwise a placeholder is set that is visible only
    // when references are missing: with referencesMissing 2 and isACSUnified, it shows the plural
    // text for 2 even on a read-only form with an empty list.
    private fun isRemovingReferenceSection(
        referenceInfo: ReferenceInfo<*>,
        referenceDetailIndex: Int
    ): Boolean = with(referenceInfo) {
        val showMissingReference = referenceInfo.referencesMissing > 0 && isACSUnified
        (!editableRelay.getEditableValue() && referenceList.isEmpty() && !showMissingReference).also { remove ->
            if (remove) {
                formDetailsViewModel.dispatch(SetAction.RemoveReferenceSection(referenceDetailIndex))
            } else {
                val placeHolderText = resources.getQuantityString(
                    placeHolderStringRes,
                    referencesMissing,
                    referencesMissing
                )
                showPlaceHolder(referenceDetailIndex, placeHolderText, showMissingReference)
            }
        }
    }

    // Tapping the placeholder opens the missing-references dialog.
    private fun showPlaceHolder(
        detailIndex: Int,
        placeHolderText: String,
        isVisible: Boolean
    ) {
        val data = PlaceHolderData(
            placeHolderText,
            isVisible,
            { showMissingReferencesDialog() }
        )
        formDetailsViewModel.dispatch(SetAction.SetPlaceHolder(detailIndex, data))
    }

    // Scrolls to a schema once the list has enough views. The listener stays until a layout pass
    // in which the RecyclerView has more attached child views than the target index; then it
    // scrolls and removes itself. An unknown schema (index -1) adds no listener.
    private fun handleScrollingToSchema(schemaUid: String?) {
        schemaUid?.let { uid ->
            pgfViewModelV2.indexOfSchema(uid)
                .takeIf { it > -1 }
                ?.let { index ->
                    formInstanceBinding?.epoxyView?.viewTreeObserver
                        ?.addOnGlobalLayoutListener(
                            object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    formInstanceBinding?.epoxyView?.let {
                                        if (it.childCount > index) {
                                            scrollToPgfViewModelIndex(index)
                                            it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                        }
                                    }
                                }
                            }
                        )
                }
        }
    }

    private fun showMissingReferencesDialog() {
        mobius.dispatch(
            FormInstanceMobius.Action.ShowDialog(
                DialogData(
                    title = getString(R.string.couldnt_display_reference),
                    message = getString(R.string.selection_deleted_or_no_permission),
                    dialogType = DialogType.NoOp,
                    operationDescription = ""
                )
            )
        )
    }

    // REQUEST_PDF with data dispatches a PdfResponse when the extra is a PdfOpenResponse; without
    // data an exception is logged. Other request codes go to the photo presenter first, and the
    // update-required dialog shows only for a result the presenter does not consume whose code is
    // FieldReportPgfRowDetailsActivity.RESULT_CODE_ERROR.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_PDF -> data?.let {
                val response = it.getParcelableExtra<Parcelable>("pdf_open_response")
                if (response is PdfOpenResponse) {
                    mobius.dispatch(FormInstanceMobius.Action.PdfResponse(response))
                }
            } ?: Timber.e(
                FieldReportException(
                    "Null onActivityResult for requestCode $requestCode," +
                        " resultCode $resultCode for PSPDFKit version: 2024.4.0"
                )
            )
            else -> if (!photoReferencesPresenter.onActivityResult(
                    requestCode,
                    resultCode,
                    data
                ) &&
                FieldReportPgfRowDetailsActivity.RESULT_CODE_ERROR == resultCode
            ) {
                showUpdateRequiredDialog()
            }
        }
    }

    // The header text depends on projectMode; the when covers both IXLEBEX and BUILD.
    private fun showUpdateRequiredDialog() {
        val newFormVersionCopy = when (projectMode) {
            ProjectMode.IXLEBEX -> R.string.version_deprecation_uif_header_field_report_pg_form_details
            ProjectMode.BUILD -> R.string.version_deprecation_uif_header_field_report_pg_form_details_gg
        }

        val updateRequiredDialog = UpdateRequiredDialog.newInstanceUnsupportedAppVersion(
            R.string.version_deprecation_message_field_report_pg_form_details,
            newFormVersionCopy,
            true
        )

        updateRequiredDialog.show(childFragmentManager, UpdateRequiredDialog.TAG)
        // Contact support opens the feedback dialog with the version title, which is forced
        // non-null with !!.
        updateRequiredDialog.setContactSupportClickListener { versionTitle ->
            with(SendFeedbackDialogFragment) {
                (childFragmentManager.fragmentFactory.instantiate(
                    SendFeedbackDialogFragment::class.java.classLoader!!,
                    SendFeedbackDialogFragment::class.java.name
                ) as SendFeedbackDialogFragment).attachArguments(
                    FeedbackWire.FeedbackType.OTHER,
                    versionTitle!!
                )
            }.show(childFragmentManager, SendFeedbackDialogFragment.TAG)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Whether the presenter consumed the result does not matter here.
        photoReferencesPresenter.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    // Sets the initial item visibility from the mobius' current state. If that state is not a
    // RenderView, the items keep the menu resource's defaults until setEditable calls
    // setMenuOptions.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_field_report_instance, menu)
        this.menu = menu
        when (val currentState = mobius.stateMapper(mobius.currentState)) {
            is FormInstanceMobius.RenderData.RenderView -> {
                val renderData = currentState.viewModel
                setMenuOptions(renderData.isEditable(), renderData.canReopen)
            }
            else -> Unit
        }
    }

    // With an unsupported version, export, submit and reopen are all hidden. Otherwise export
    // shows only when the form is not editable, submit only when it is editable and section
    // assignment is not in use, and reopen follows canReopen. Example: editable, with section
    // assignees and the flag on, hides both export and submit.
    private fun setMenuOptions(isEditable: Boolean, canReopen: Boolean) {
        if (formVersionUnsupported) {
            menu?.findItem(R.id.export)?.isVisible = false
            menu?.findItem(R.id.submit)?.isVisible = false
            menu?.findItem(R.id.reopen)?.isVisible = false
        } else {
            val isAssignmentEnabled = isSectionAssignmentEnabled && pgfViewModelV2.hasSectionAssignees
            menu?.findItem(R.id.export)?.isVisible = !isEditable
            menu?.findItem(R.id.submit)?.isVisible = if (isAssignmentEnabled) false else isEditable
            menu?.findItem(R.id.reopen)?.isVisible = canReopen
        }
    }

    // Submit returns the result of the required-field check, so a blocked submit reports the item
    // as not handled.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.submit -> {
                handleElementRequiredAndNotFilled(pgfViewModelV2.getIndexOfFirstRequiredNotFilledField())
            }
            R.id.export -> {
                handleExport()
                true
            }
            R.id.reopen -> {
                mobius.dispatch(
                    FormInstanceMobius.Action.SetStatus(
                        Status.DRAFT,
                        getOperationDescriptionStatusChangeTo(Status.DRAFT)
                    )
                )
                true
            }
            else -> false
        }
    }

    // A negative index means nothing required is missing. The submit confirmation then opens with
    // the submitter count from the current RenderView (0 if there is none) and true is returned.
    // Otherwise the keyboard is hidden, the list scrolls to the field, a NoOp dialog is shown and
    // false is returned.
    @Suppress("ReturnCount")
    private fun handleElementRequiredAndNotFilled(index: Int): Boolean {
        val elementRequiredAndNotFilled = (index < 0)
        if (elementRequiredAndNotFilled) {
            showConfirmationModal(
                SubmitDetails(
                    projectMode,
                    (mobius.stateMapper(mobius.currentState) as? FormInstanceMobius.RenderData.RenderView)
                        ?.viewModel?.userSubmitterCount ?: 0
                )
            )
            return true
        }

        hideKeyboard(true)
        scrollToPgfViewModelIndex(index)

        mobius.dispatch(
            FormInstanceMobius.Action.ShowDialog(
                DialogData(
                    title = getString(R.string.field_reports_submission_error_required_answers_title),
                    message = getString(R.string.field_reports_submission_error_required_answers_message),
                    dialogType = DialogType.NoOp,
                    operationDescription = ""
                )
            )
        )
        return false
    }

    // Turns a PGF index into an adapter position by adding the detail items shown before the form.
    // Example: index 4 with 6 leading details targets position 10, snapped to the top. Nothing
    // happens when there is no view or layout manager.
    private fun scrollToPgfViewModelIndex(index: Int) {
        fun buildAndStartSmoothScroller(
            index: Int,
            layoutManager: RecyclerView.LayoutManager
        ) {
            // offset by the models shown before the first form view model
            val trueModelIndex = index + formDetailsViewModel.getFirstViewModelCount()

            val smoothScroller: RecyclerView.SmoothScroller =
                object : LinearSmoothScroller(context) {
                    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
                }

            smoothScroller.targetPosition = trueModelIndex
            layoutManager.startSmoothScroll(smoothScroller)
        }

        formInstanceBinding?.epoxyView?.layoutManager?.let {
            buildAndStartSmoothScroller(index, it)
        }
    }

    override fun setFormLevelDescription(description: String?) {
        formDetailsViewModel.dispatch(SetAction.SetSupportingInformation(description))
    }

    // Clears any earlier weather subscription, then loads the weather layout only when weather is
    // visible and hands it to the mobius as ShowWeatherLayout.
    override fun setWeatherDetails(isVisible: Boolean) {
        formDetailsViewModel.dispatch(SetAction.SetWeatherDetails(isVisible))
        weatherDisposable.clear()
        if (isVisible) {
            weatherRepo.getWeatherLayoutModel(instanceUid, projectUid).observeOn(
                AndroidSchedulers.mainThread()
            )
                    .subscribe({
                        mobius.dispatch(FormInstanceMobius.Action.ShowWeatherLayout(it))
                    }, {
                        Timber.e(it)
                    }).addTo(weatherDisposable)
        }
    }

    override fun setArchiveButton(isVisible: Boolean) {
        formDetailsViewModel.dispatch(SetAction.SetArchiveButton(isVisible))
    }

    override fun setDiscardButton(isVisible: Boolean, userCount: Int) {
        formDetailsViewModel.dispatch(SetAction.SetDiscardButton(isVisible, userCount))
    }

    override fun setReportDate(date: Optional<LocalDate>, isDraft: Boolean) {
        formDetailsViewModel.dispatch(SetAction.SetReportDate(date, isDraft))
    }

    override fun setDescriptionField(text: String?, isDraft: Boolean) {
        formDetailsViewModel.dispatch(
            SetAction.SetDescriptionField(
                text,
                isDraft,
                isFieldValidationEnabled
            )
        )
    }

    // Evaluated on each read: true in BUILD mode with FORMS_FIELD_VALIDATION on.
    private val isFieldValidationEnabled
        get() = projectMode == ProjectMode.BUILD &&
                projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_FIELD_VALIDATION)

    override fun setNoteSectionVisibility(isVisible: Boolean) {
        formDetailsViewModel.dispatch(SetAction.SetNotesVisibility(isVisible, isFieldValidationEnabled))
    }

    override fun setNotesText(text: String?) {
        formDetailsViewModel.dispatch(
            SetAction.SetNotesText(
                text,
                isFieldValidationEnabled
            )
        )
    }

    override fun setDetailsHeader() {
        formDetailsViewModel.dispatch(SetAction.SetDetails(isACSUnified))
    }

    // The submitter name prefers the local user record found by oxygen uid, then the given display
    // name, then an em dash. The date falls back to an em dash, and archived forms use the
    // archived labels.
    override fun setSubmittedDetails(
        submittedByOxygenUid: String?,
        submittedByDisplayName: String?,
        submittedAt: String?,
        isVisible: Boolean,
        isArchived: Boolean
    ) {

        val submitUser =
            (submittedByOxygenUid)?.let { userRepository.getUserByOxygenUid(OxygenUid(it)).maybe() }
        val name = submitUser?.displayName ?: submittedByDisplayName
        ?: resources.getString(R.string.em_dash)
        val date = submittedAt ?: resources.getString(R.string.em_dash)
        val title = if (isArchived) {
            resources.getString(R.string.field_reports_archived_by)
        } else {
            resources.getString(R.string.field_reports_submitted_by)
        }
        val header = if (isArchived) {
            resources.getString(R.string.field_reports_archived_at)
        } else {
            resources.getString(R.string.field_reports_submitted_at)
        }
        formDetailsViewModel.dispatch(
            SetAction.SetSubmittedDetails(
                title, name, header, date, isVisible
            )
        )
    }

    override fun setRestoreButtonVisibility(isVisible: Boolean) {
        formDetailsViewModel.dispatch(
            SetAction.SetRestoreButton(
                isVisible, if (isACSUnified)
                    R.string.field_reports_restore_gg else R.string.field_reports_restore
            )
        )
    }

    override fun setStatusInReviewView(isVisible: Boolean) {
        formDetailsViewModel.dispatch(SetAction.SetHeroStatusInReview(isVisible))
    }

    override fun setStatusInReviewForMeView(isVisible: Boolean) {
        formDetailsViewModel.dispatch(SetAction.SetHeroStatusActionableInReview(isVisible))
    }

    // The closed text needs both the submitter and the time. It shows the user's name with a
    // medium localized date and a short time; if the user is not found, the name argument is null.
    override fun setStatusClosed(isVisible: Boolean, lastSubmittedBy: String?, lastSubmittedAt: Long?) {
        val closedText = if (lastSubmittedBy != null && lastSubmittedAt != null) {
            val user = userRepository.getUserByOxygenUid(OxygenUid(lastSubmittedBy)).maybe()
            val localDateTime = lastSubmittedAt.utcMillisToLocalDateTime()
            val dateString =
                localDateTime.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
            val timeString =
                localDateTime.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
            resources.getString(
                R.string.form_details_hero_status_closed_textbody,
                user?.name,
                dateString,
                timeString
            )
        } else {
            null
        }

        formDetailsViewModel.dispatch(
            SetAction.SetHeroStatusClosed(
                isVisible,
                closedText
            )
        )
    }

    // Formats the time as a medium date with a short time. An unknown user gives an empty name.
    override fun setLastSubmittedBy(
        lastSubmittedBy: String,
        lastSubmittedAt: Long,
        lastSubmittedSignature: String
    ) {
        val submitUser = userRepository.getUserByOxygenUid(OxygenUid(lastSubmittedBy)).maybe()
        val dateTime = lastSubmittedAt.utcMillisToLocalDateTime()
        val date = dateTime.format(
            DateTimeFormatter.ofLocalizedDateTime(
                FormatStyle.MEDIUM, FormatStyle.SHORT
            )
        )
        val name = submitUser?.name ?: ""
        formDetailsViewModel.dispatch(SetAction.SetLastSubmittedBy(name, date, lastSubmittedSignature))
    }

    // Chooses one of four banner texts, by whether status expansion is on and whether the draft
    // has an assignee.
    override fun setDraftVisibilityBanner(isVisible: Boolean, hasAssignee: Boolean) {
        val expStatusEnabled = isACSUnified &&
                projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_STATUS_EXPANSION)

        val message = resources.getString(
            if (expStatusEnabled) {
                if (hasAssignee) {
                    R.string.field_reports_non_assignee_banner_message_status_expansion
                } else {
                    R.string.field_reports_draft_visibility_message_reviewer_status_expansion
                }
            } else {
                if (hasAssignee) {
                    R.string.field_reports_non_assignee_banner_message
                } else {
                    R.string.field_reports_draft_visibility_message_reviewer
                }
            }
        )
        formDetailsViewModel.dispatch(
            SetAction.SetDraftBannerVisibility(
                isVisible,
                message
            )
        )
    }

    // A number gives the report_number text, so 12 is formatted with 12; null gives new_word.
    override fun setReportID(reportNum: Int?) {
        val reportIdTitle = reportNum?.let { getString(R.string.report_number, it) ?: getString(R.string.new_word) }
            ?: getString(R.string.new_word)
        formDetailsViewModel.dispatch(SetAction.SetReportId(reportIdTitle))
    }

    // The status is shown only when the status expansion flag is on.
    override fun setStatus(status: Status) {
        if (isACSUnified &&
                projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_STATUS_EXPANSION)
        ) {
            val statusTitle = getString(Status.displayStringFrom(status, isACSUnified))
            formDetailsViewModel.dispatch(SetAction.SetStatus(status, statusTitle))
        }
    }

    override fun setLocationText(text: String?, isDraft: Boolean) {
        if (isACSUnified) {
            formDetailsViewModel.dispatch(
                SetAction.SetLocationText(
                    text, isDraft, isACSUnified
                )
            )
        }
    }

    override fun setAssigneeName(
        textAssigneeName: String?, isEnabled: Boolean, isDraft: Boolean,
        isSectionAssignmentEnabled: Boolean, hasSectionAssignees: Boolean
    ) {

        // A blank or null name shows as an em dash.
        val assigneeName = textAssigneeName?.takeIf { it.isNotBlank() } ?: getString(R.string.em_dash)
        formDetailsViewModel.dispatch(
            SetAction.SetAssignee(
                assigneeName, isEnabled, isDraft, isSectionAssignmentEnabled,
                hasSectionAssignees
            )
        )
    }

    /**
     * Sets current form name on form details view model
     */
    override fun setFormName(formName: String?, isEditable: Boolean, isFieldValidationEnabled: Boolean) {
        formDetailsViewModel.dispatch(SetAction.SetFormName(formName, isEditable, isFieldValidationEnabled))
    }

    /**
     * Sets current due date on form details view model
     */
    override fun setDueDate(dueDateText: String?, isDraft: Boolean) {
        formDetailsViewModel.dispatch(SetAction.SetDueDate(dueDateText, isDraft))
    }

    override fun setTemplateName(templateName: String?) {
        formDetailsViewModel.dispatch(SetAction.SetTemplateName(templateName))
    }

    // Updates everything that depends on edit mode in one call: menu items, the details list,
    // editableRelay, the PGF items and the photo permissions.
    override fun setEditable(isEditable: Boolean) {
        setMenuOptions(isEditable, formInstanceViewModel?.canReopen ?: false)
        formDetailsViewModel.dispatch(SetAction.SetIsEditable(isEditable))
        editableRelay.accept(isEditable)
        pgfViewModelV2.onEditChange(isEditable)

        // The first permission is withheld whenever the attachment component is on, even in edit
        // mode. The last one stays on in IXLEBEX mode whatever the edit state, and otherwise
        // depends on the entitlement.
        photoReferencesPresenter.setPhotoPermissions(
            PhotoPermissions(
                isEditable && isAttachmentComponentEnabled.not(),
                isEditable,
                isEditable,
                isEditable,
                projectMode == ProjectMode.IXLEBEX ||
                        entitlementsProvider.isAddingPhotoGalleryEnabled()
            )
        )
    }

    private fun openPdfClick(isEditable: Boolean) {
        fieldReportAnalytics.openPdf(
            projectUid.uidString,
            templateUid.uidString,
            instanceUid.uidString
        )
        mobius.dispatch(
            FormInstanceMobius.Action.OpenPdf(
                LocalDateUtils.toDisplayString(formInstanceViewModel?.reportDate()), isEditable
            )
        )
    }

    // Registers reference sections by detail index. Photos (170) and documents (200) are always
    // added. With isACSUnified it adds issues (180), form references (210), assets (230) and, in
    // BUILD mode with FORMS_EXPAND_REFERENCES, the new sections (235); otherwise tasks (190) and
    // snapshots (220). Task, issue, document, snapshot and asset indices match the ones their
    // render handlers pass to isRemovingReferenceSection, and each call subscribes the adapter
    // streams into viewModelDisposables again.
    override fun setReferences(isEditable: Boolean) {
        formDetailsViewModel.dispatch(
            SetAction.SetPresenterReference(
                170, photoReferenceSectionView,
                isEditable && !isAttachmentComponentEnabled
            )
        )
        createDocumentSection()

        if (isACSUnified) {
            createIssueSection()
            formDetailsViewModel.dispatch(
                SetAction.SetPresenterReference(
                    210, formReferenceSectionView, isEditable
                )
            )
            createAssetSection()

            if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_EXPAND_REFERENCES) &&
                    projectMode == ProjectMode.BUILD) {
                createNewReferenceSections()
            }
        } else {
            createTaskSection()
            createSnapshotSection()
        }
    }

    // Applies the reference edit permission to the form references presenter.
    override fun setFormReferencePermission(isReferenceEditable: Boolean) {
        formReferencesPresenter.setPermissions(
            FormReferencesPresenter.Permissions(isReferenceEditable)
        )
    }

    // Without isACSUnified, zip pairs the nth emission of each of the four counts, so a new sync
    // state is produced only after all four have emitted again.
    override fun listenForSyncReferences(isCoeditingEnabled: Boolean) {
        if (!isACSUnified) {
            // Combines the total and in-sync reference counts into the sync state.
            Flowable.zip(
                fieldReportsRepository
                    .totalReferences(projectUid.uidString, instanceUid.uidString),
                fieldReportsRepository.photoReferences(instanceUid.uidString),
                fieldReportsRepository
                    .documentReferences(projectUid.uidString, instanceUid.uidString),
                fieldReportsRepository
                    .taskReferences(projectUid.uidString, instanceUid.uidString, false),
                MissingReferenceCalculator(isCoeditingEnabled)::invoke
            ).subscribe(
                {
                    mobius.dispatch(FormInstanceMobius.Action.SetSyncReferencesData(it))
                },
                { Timber.e(it) }
            ).addTo(viewModelDisposables)
        }
    }

    // Asks to remove one reference through a mobius dialog whose type carries the template,
    // instance, asset type and uid. Analytics records the removal attempt before the dialog shows.
    private fun showDeleteReferenceDialog(assetUid: String, assetType: AssetReference.AssetType) {
        referenceAnalytics.removeLegacy(
            projectUid.uidString,
            AssetReference.ReferrerType.FIELD_REPORT,
            instanceUid.uidString,
            assetType
        )
        val deleteReferenceMessage = getString(
            R.string.remove_reference_title, assetType.toUserString(resources))
        val referenceType = getString(
            R.string.remove_reference_confirmation, assetType.toUserString(resources))

        val dialog = DialogData(
            deleteReferenceMessage,
            referenceType,
            R.string.remove,
            R.string.cancel,
            dialogType = DialogType.RemoveReference(
                templateUid.uidString, instanceUid.uidString, assetType, assetUid
            ),
            operationDescription = getGenericOperationDescription()
                )
        mobius.dispatch(FormInstanceMobius.Action.ShowDialog(dialog))
    }

    // Send-back confirmation whose operation description names the DRAFT status.
    private fun showConfirmSendBackDialog() {
        val sendBackToEditorTitle = getString(R.string.forms_dialog_title_send_back_to_editors)
        val sendBackToEditorMessage = getString(R.string.forms_dialog_message_send_back_to_editors)
        val data = DialogData(
            sendBackToEditorTitle,
            sendBackToEditorMessage,
            R.string.ok,
            R.string.cancel,
            dialogType = DialogType.ConfirmSendBackToEditor,
            operationDescription = getOperationDescriptionStatusChangeTo(Status.DRAFT)
        )
        mobius.dispatch(FormInstanceMobius.Action.ShowDialog(data))
    }

    // Registers the task section at index 190 with its adapter, the picker opener and the edit
    // state.
    private fun createTaskSection() {
        bindTaskLogAdapter()
        val task = ReferenceSectionType.Task(taskAdapter, {
            openTaskPicker()
        }, editableFlowable)
        formDetailsViewModel.dispatch(SetAction.SetReferenceSection(190, task))
    }

    // Taps open the task with the current edit state; long presses ask to remove it only while the
    // form is editable.
    private fun bindTaskLogAdapter() {
        taskAdapter.events
            .subscribe({ event ->
                val isEditable = editableRelay.getEditableValue()
                when (event) {
                    is TaskLogAdapter.Event.Click -> {
                        mobius.dispatch(
                            FormInstanceMobius.Action.OpenTask(event.taskUid, isEditable))
                    }
                    is TaskLogAdapter.Event.LongClick -> {
                        if (isEditable) {
                            showDeleteReferenceDialog(event.taskUid, AssetReference.AssetType.TASK)
                        }
                    }
                    else -> Timber.d("Unhandled taskAdapter event.")
                }
            }, Timber::e)
            .addTo(viewModelDisposables)
    }

    // Recorded as an ISSUE reference of kind "task" before the picker opens.
    internal fun openTaskPicker() {
        referenceAnalytics.add(
            projectUid.uidString,
            ReferenceAnalytics.ReferenceSource.FIELD_REPORT,
            instanceUid.uidString,
            ReferenceAnalytics.ReferenceType.ISSUE,
            "task"
        )
        mobius.dispatch(FormInstanceMobius.Action.ShowTaskPicker)
    }

    // Issue taps open the issue with the current edit state; the section is registered at index
    // 180.
    private fun createIssueSection() {
        issueAdapter.issueClickObservable
            .subscribe({
                mobius.dispatch(
                    FormInstanceMobius.Action.ShowIssue(it.uid.uidString, editableRelay.getEditableValue()))
            }, Timber::e)
            .addTo(viewModelDisposables)
        val issues = ReferenceSectionType.Issues(
            issueAdapter,
            { mobius.dispatch(FormInstanceMobius.Action.ShowIssuePicker) },
            editableFlowable
        )
        formDetailsViewModel.dispatch(SetAction.SetReferenceSection(180, issues))
    }

    private fun createDocumentSection() {
        bindDocumentAdapter()
        val document = ReferenceSectionType.Document(documentAdapter, {
            openDocumentPicker()
        }, editableFlowable)
        formDetailsViewModel.dispatch(SetAction.SetReferenceSection(200, document))
    }

    private fun bindDocumentAdapter() {
        // Taps within 500 ms of the first one are ignored.
        documentAdapter.documentClickObservable
            .throttleFirst(TAP_THROTTLE_INCREMENT, TimeUnit.MILLISECONDS)
            .subscribe({
                mobius.dispatch(FormInstanceMobius.Action.ShowDocument(it))
            }, Timber::e)
            .addTo(viewModelDisposables)
        // Sheet taps are throttled in the same way but open the sheet directly, not through the
        // mobius.
        documentAdapter.sheetClickObservable.throttleFirst(TAP_THROTTLE_INCREMENT, TimeUnit.MILLISECONDS)
            .subscribe({
                sheetIntentBuilderFactory.builder()
                    .sheetUid(it)
                    .start(requireContext())
            }, Timber::e)
            .addTo(viewModelDisposables)
        // Long presses ask for removal only while the form is editable.
        documentAdapter.documentLongClickObservable
            .subscribe({documentDetailItem ->
                if (editableRelay.getEditableValue()) {
                    mobius.dispatch(
                        FormInstanceMobius.Action.ShowDocumentRemovalDialog(documentDetailItem))
                }
            }, Timber::e)
            .addTo(viewModelDisposables)
    }

    internal fun openDocumentPicker() {
        mobius.dispatch(FormInstanceMobius.Action.ShowDocumentPicker)
    }

    private fun createSnapshotSection() {
        bindSnapshotAdapter()
        val snapshot = ReferenceSectionType.Snapshot(snapshotAdapter, {
            openSnapshotPicker()
        }, editableFlowable)
        formDetailsViewModel.dispatch(SetAction.SetReferenceSection(220, snapshot))
    }

    // Snapshot taps record a view and open the snapshot; long presses ask for removal only while
    // the form is editable.
    private fun bindSnapshotAdapter() {
        snapshotAdapter.clickObservable.subscribe({
            analyticsFacade.snapshots.view(projectUid.uidString, it.uid)
            mobius.dispatch(
                FormInstanceMobius.Action.ShowSnapshot(it.uid, editableRelay.getEditableValue()))
        }, Timber::e)
            .addTo(viewModelDisposables)

        snapshotAdapter.longClickObservable
            .subscribe({
                if (editableRelay.getEditableValue()) {
                    showDeleteReferenceDialog(it.uid, AssetReference.AssetType.SNAPSHOT)
                }
            }, Timber::e)
            .addTo(viewModelDisposables)
    }

    internal fun openSnapshotPicker() {
        mobius.dispatch(FormInstanceMobius.Action.ShowSnapshotPicker)
    }

    // With ASSETS_SYSTEMS on, the add button opens the type selector; otherwise it opens the asset
    // picker directly.
    private fun createAssetSection() {
        val addClick: () -> Unit = if(projectFlags.isEnabled(IxleBexProjectFeatureFlag.ASSETS_SYSTEMS)) {
            AssetSectionOpenAssetsSelector(this)
        } else {
            AssetSectionOpenAssetPicker(this)
        }
        val assets = ReferenceSectionType.Assets(assetAdapter, addClick, editableFlowable,
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        formDetailsViewModel.dispatch(SetAction.SetReferenceSection(230, assets))
    }

    // Adds the composable reference sections for sheets and RFIs at index 235, bound to the
    // reference picker back stack entry for formInstanceFragment.
    private fun createNewReferenceSections() {
        val referencePickerStackEntry =
            findNavController().getReferencePickerStackEntry(ReferrerType.FORM, R.id.formInstanceFragment)
        val arguments =
            ReferenceSectionsArguments(
                projectUid = projectUid,
                referrerUid = instanceUid.uidString,
                referrerType = ReferrerType.FORM,
                referenceTypes = listOf(ReferenceType.SHEETS, ReferenceType.ACS_RFI),
                paddingInDp = Dimens.spacingM,
                referrer = Referrer.FORM(instanceUid.uidString)
            )

        // Every check is allowed (ReferenceSectionsPermissionsAllowAll).
        val state = ReferenceSectionsState(
            backStackEntry = referencePickerStackEntry,
            dependencies = referenceDependencies,
            arguments = arguments,
            permissions = ReferenceSectionsPermissionsAllowAll(),
            navigation = ReferenceSectionsNavigation(
                context = requireContext(),
                fragment = this@FormInstanceFragment,
                projectUid = projectUid,
                navController = findNavController(),
                navigationHelper = referenceDependencies.navigationHelper
            ),
            enableScrolling = false,
            userFlags = userFlags,
            projectMode = projectMode
        )

        formDetailsViewModel.dispatch(SetAction.SetNewReferenceSection(235, state))
    }

    internal fun openAssetPicker() {
        mobius.dispatch(FormInstanceMobius.Action.ShowAssetPicker)
    }

    private fun openAssetSystemsPicker() {
        mobius.dispatch(FormInstanceMobius.Action.ShowAssetSystemsPicker)
    }

    internal fun openAssetsSelectorPicker() {
        mobius.dispatch(FormInstanceMobius.Action.ShowAssetsSelectorPicker)
    }

    // Shows a confirmation through AlertDialogFragment under CONFIRMATION_DIALOG_TAG, with the
    // details' type as the dialog context that bindAlertDialog receives back.
    private fun showConfirmationModal(confirmationDetails: ConfirmationDetails) {
        val hasSectionAssignees = pgfViewModelV2.hasSectionAssignees

        // The "Action" event is logged before the dialog is shown. The same
        // hasSectionAssigned expression is used for the Confirmed and Rejected events, so all
        // three events report the same value.
        fieldReportAnalytics.confirmationAnalytics(
            confirmationType = confirmationDetails.type,
            confirmableAction = FieldReportAnalytics.ConfirmableAction.Action,
            projectUid = projectUid.uidString,
            typeUid = templateUid.uidString,
            instanceUid = instanceUid.uidString,
            hasSectionAssigned = hasSectionAssignees && isSectionAssignmentEnabled
        )
        AlertDialogFragment.Builder(context)
            .setDialogContext(confirmationDetails.type)
            .setPositiveLabel(confirmationDetails.positiveLabelResource)
            .setNegativeLabel(confirmationDetails.negativeLabelResource)
            .apply {
                // Section-submit titles are built from resources when reassignment is on,
                // send-back titles always are, and every other type uses its title resource.
                when (confirmationDetails) {
                    is SubmitSectionDetails -> {
                        if (isSectionReassignmentEnabled) {
                            setTitle(confirmationDetails.getTitleStringByResource(resources))
                        } else {
                            setTitle(confirmationDetails.titleResource)
                        }
                    }
                    is SendBackToEditorsDetails -> {
                        setTitle(confirmationDetails.getTitleStringByResource(resources))
                    }
                    else -> {
                        setTitle(confirmationDetails.titleResource)
                    }
                }
            }
            .apply { confirmationDetails.getMessage(resources).let { if (it.isNotEmpty()) setMessage(it) } }
            .apply { confirmationDetails.parcelable?.let { setParcelableExtra(CONFIRMATION_DIALOG_PARCELABLE, it) } }
            .show(requireActivity(), childFragmentManager, CONFIRMATION_DIALOG_TAG)
    }

    // Turns confirmed dialogs into mobius actions. The positive stream gives the dialog context,
    // each branch returns an action or null, and only non-null actions are dispatched. Both
    // subscriptions go to compositeDisposable, which is why onResume calls this again.
    private fun bindAlertDialog() {
        AlertDialogFragment.viewModel(activity, CONFIRMATION_DIALOG_TAG).apply {
            onPositive()
                .subscribe({
                    fieldReportAnalytics.confirmationAnalytics(
                        confirmationType = it,
                        confirmableAction = FieldReportAnalytics.ConfirmableAction.Confirmed,
                        projectUid = projectUid.uidString,
                        typeUid = templateUid.uidString,
                        instanceUid = instanceUid.uidString,
                        hasSectionAssigned = pgfViewModelV2.hasSectionAssignees && isSectionAssignmentEnabled
                    )
                    when (it) {
                        // Archive, discard and restore become status changes; restore sets
                        // SUBMITTED.
                        CONFIRMATION_ARCHIVE -> {
                            val status = Status.ARCHIVED
                            SetStatus(status, getOperationDescriptionStatusChangeTo(status))
                        }
                        CONFIRMATION_DELETE -> {
                            val status = Status.DISCARDED
                            SetStatus(status, getOperationDescriptionStatusDiscard())
                        }
                        // The root view is hidden before the submit is dispatched. The target is
                        // IN_REVIEW when isACSUnified, the status expansion flag and the view
                        // model all allow it; otherwise SUBMITTED.
                        CONFIRMATION_SUBMIT -> {
                            formInstanceBinding?.root?.visibility = View.GONE

                            val status =
                                if (isACSUnified && projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_STATUS_EXPANSION) &&
                                    formInstanceViewModel?.allowFormInReviewStatus() == true
                                ) {
                                    Status.IN_REVIEW
                                } else {
                                    Status.SUBMITTED
                                }

                            SetStatus(status, getOperationDescriptionStatusChangeTo(status))
                        }
                        CONFIRMATION_RESTORE_DRAFT -> {
                            val status = Status.SUBMITTED
                            SetStatus(status, getOperationDescriptionStatusChangeTo(status))
                        }
                        // Copy passes the signature schemas and the schemas that have references.
                        CONFIRMATION_COPY -> CopyInstance(pgfViewModelV2.getSignatureSchemas(), pgfViewModelV2.getSchemasWithReferences())
                        CONFIRMATION_SUBMIT_SECTION,
                        CONFIRMATION_SUBMIT_LAST_SECTION -> {
                            // Both section confirmations read the SectionHeaderData that
                            // showConfirmationModal stored. With no fragment under the tag nothing
                            // is dispatched. A missing parcelable makes the non-null cast throw,
                            // which reaches Timber::e and ends this subscription.
                            val assetData = childFragmentManager.findFragmentByTag(CONFIRMATION_DIALOG_TAG)
                                ?.requireArguments()
                                ?.let { bundle ->
                                    bundle.getParcelable<Parcelable>(CONFIRMATION_DIALOG_PARCELABLE) as SectionHeaderData
                                }
                            if (assetData != null) {
                                if (it == CONFIRMATION_SUBMIT_LAST_SECTION) {
                                    maybeMakeLastSectionSubmittedToast()
                                }
                                // The header is marked complete before the dispatch, and both
                                // state flags are passed as true.
                                pgfViewModelV2.setSectionHeaderComplete(assetData.sectionNumber, true)
                                val opDescription = getString(
                                    R.string.forms_op_form_section_submit_section,
                                    assetData.sectionNumber,
                                    getFormIdentifier()
                                )
                                UpdateSectionStates(assetData.sectionNumber, assetData.sectionUid, true, true, opDescription)
                            } else {
                                null
                            }
                        }
                        CONFIRMATION_SEND_BACK_TO_EDITORS -> {
                            reviewSectionsCheckedonBackPressedCallback.isEnabled = let {
                                // since we are sending the sections back to editors, disable the back pressed callback
                                false
                            }
                            val opDescription = getString(R.string.forms_op_form_section_send_back_to_editors, getFormIdentifier())
                            SendSectionsBackToEditors(opDescription, getOperationDescriptionStatusChangeTo(Status.DRAFT))
                        }
                        CONFIRMATION_REVIEW_SECTIONS_CHECKED -> {
                            reviewSectionsCheckedonBackPressedCallback.isEnabled = let {
                                // disable the back pressed callback so the back press below leaves the form
                                false
                            }
                            requireActivity().onBackPressed()
                            null
                        }
                        else -> null
                    }?.also {
                        mobius.dispatch(it)
                    }
                }, Timber::e)
                .addTo(compositeDisposable)

            // A negative result on the export progress dialog unbinds the export; any other
            // rejection is recorded in analytics.
            onNegative()
                .subscribe(
                    {
                        if (it == EXPORT_PROGRESS_BAR_TAG) {
                            exportHelper.unbindExport()
                        } else {
                            fieldReportAnalytics.confirmationAnalytics(
                                confirmationType = it,
                                confirmableAction = FieldReportAnalytics.ConfirmableAction.Rejected,
                                projectUid = projectUid.uidString,
                                typeUid = templateUid.uidString,
                                instanceUid = instanceUid.uidString,
                                hasSectionAssigned = pgfViewModelV2.hasSectionAssignees && isSectionAssignmentEnabled
                            )
                        }
                    },
                    Timber::e
                )
                .addTo(compositeDisposable)
        }
    }

    /**
     * Formats forms_op_form_update_status with getFormIdentifier() and the status display name. The
     * display name follows the same ACS and flag condition as the submit branch.
     */
    private fun getOperationDescriptionStatusChangeTo(status: Status): String =
        getString(
            R.string.forms_op_form_update_status,
            getFormIdentifier(),
            getString(
                Status.displayStringFrom(
                    status,
                    isACSUnified && projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_STATUS_EXPANSION)
                )
            )
        )

    // Discard description containing the form identifier.
    private fun getOperationDescriptionStatusDiscard(): String =
        getString(R.string.forms_op_form_discard_draft, getFormIdentifier())

    // Records the export, shows the export sheet under "child_fragment", and binds its events so
    // each one becomes WaitingOnExport.
    private fun handleExport() {
        fieldReportAnalytics.export(projectUid.uidString, templateUid.uidString, instanceUid.uidString)
        FieldReportExportBottomSheet().apply {
            show(this@FormInstanceFragment.childFragmentManager, "child_fragment")
            bindExportEvents(this)
        }
    }

    private fun bindExportEvents(bottomSheet: FieldReportExportBottomSheet) {
        bottomSheet.exportEvents.eventsRelay.subscribe(
            {
                mobius.dispatch(FormInstanceMobius.Action.WaitingOnExport(it))
            },
            Timber::e
        ).addTo(compositeDisposable)
    }

    override fun setCopyButtonVisibility(isVisible: Boolean) {
        formDetailsViewModel.dispatch(SetAction.SetCopyButtonVisibility(isVisible))
    }

    // The button appears when forms comments are enabled for the project mode, and shows the
    // unread state.
    override fun setCommentButton(hasUnreadComents: Boolean) {
        formDetailsViewModel.dispatch(
            SetAction.SetCommentButton(projectFlags.isFormsCommentsEnabled(projectMode), hasUnreadComents)
        )
    }

    override fun showDialog(dialogData: DialogData) {
        mobius.dispatch(FormInstanceMobius.Action.ShowDialog(dialogData))
    }

    override fun showMemberDialog(instanceEntityUid: String, typeUid: String?) {
        mobius.dispatch(Action.ShowMemberFragment(instanceEntityUid, typeUid))
    }

    // Adds the remove-reference bar for an editable reference. Its layout listener compares each
    // laid-out height with the last one: 0 to 800 shows the bar, 800 to 500 hides it, and an equal
    // height changes nothing. Tapping asks to remove the reference only when no schema reference
    // is set, and the remove button is enabled under the same condition.
    override fun setRemoveReferenceBottomBar(screenTitle: String, reportNum: String?) {
        formReferenceData?.let { referenceData ->
            if (isEditableReference()) {
                var lastHeight = 0
                // Show the bar when the main layout grows, hide it when it shrinks
                snackbarLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                    formInstanceBinding?.mainLayout?.let { mainLayout ->
                        if (mainLayout.isLaidOut) {
                            if (lastHeight < mainLayout.height) {
                                formInstanceBinding?.snackbarLayout?.visibility = View.VISIBLE
                            } else if (mainLayout.height < lastHeight) {
                                formInstanceBinding?.snackbarLayout?.visibility = View.GONE
                            }
                            lastHeight = mainLayout.height
                        }
                    }
                }
                formInstanceBinding?.mainLayout?.viewTreeObserver?.let {
                    it.addOnGlobalLayoutListener(snackbarLayoutListener)
                }
                if (referenceData.schemaReference == null) {
                    formInstanceBinding?.snackbarLayout?.setOnClickListener {
                        val deletionDesc = getString(
                            R.string.form_reference_dialog_deletion_desc,
                            screenTitle,
                            reportNum ?: getString(R.string.new_word),
                            referenceData.parentType
                        )
                        showFormReferenceRemovalDialog(deletionDesc, referenceData)
                    }
                }
                formInstanceBinding?.removeReference?.isEnabled =
                    referenceData.schemaReference == null
            }
        }
    }

    // Records the removal attempt, then shows a mobius dialog whose type carries the reference
    // data and the formatted deleting text.
    private fun showFormReferenceRemovalDialog(
        deletionDesc: String,
        formReferenceData: FormReferenceData
    ) {
        referenceAnalytics.remove(
            projectUid.uidString,
            formReferenceData.referenceSource,
            formReferenceData.parentUid,
            ReferenceAnalytics.ReferenceType.FORM
        )
        val deletionOptionFormatted = getString(
            R.string.push_item_field_report_reference_delete_template_gg,
            getString(R.string.push_item_deleting)
        )
        val dialogData = DialogData(
            title = getString(R.string.remove_reference_title_forms),
            message = deletionDesc,
            positiveLabel = R.string.remove,
            negativeLabel = R.string.cancel,
            dialogType = DialogType.RemoveFormReference(formReferenceData, deletionOptionFormatted),
            operationDescription = getGenericOperationDescription()
        )
        mobius.dispatch(Action.ShowDialog(dialogData))
    }

    override fun onError(error: Throwable) {
        mobius.dispatch(Action.OnError(error))
    }

    // Builds the "this response requires" prompt. Issues use the "an" form with the issue word,
    // photos the "a" form with the photo word, and anything else the "a" form with the unknown
    // word. "Add now" is positive and "later" negative.
    internal fun handleRequiredReferenceData(
        referenceData: RequiredReference.RequiredReferenceDialogData
    ) {
        val title = getString(
            when (referenceData.referenceType) {
                is RequiredReference.RequiredReferenceType.Issue -> R.string.this_response_requires_an_ref
                else -> R.string.this_response_requires_a_ref
            },
            getString(
                when (referenceData.referenceType) {
                    is RequiredReference.RequiredReferenceType.Issue -> R.string.issue_lowercase
                    is RequiredReference.RequiredReferenceType.Photo -> R.string.photo_lowercased
                    else -> R.string.unknown
                }
            )
        )
        mobius.dispatch(
            Action.ShowDialog(
                DialogData(
                    title = title,
                    positiveLabel = R.string.add_now,
                    negativeLabel = R.string.later,
                    dialogType = DialogType.RequiredReference(referenceData),
                    operationDescription = "",
                    elementViewModel = referenceData.elementViewModel
                )
            )
        )
    }

    // Starts the polling loop when none is active. It shows the sync container and the last-synced
    // text, then loops while active. Online, it flips pollingCriticalSectionRelay around a fetch
    // on the IO dispatcher, records the sync time, and then either stops (single draft assignee)
    // or waits pollingIncrement; HasPolled is dispatched after that step in both cases. Offline,
    // it shows the offline icon and waits. launchWhenResumed suspends the loop while the view
    // lifecycle is not resumed.
    private fun setPolling(lastFetchedAt: Long, hasSingleDraftAssignee: Boolean, pollingIncrement: Long) {
        if (pollingJob?.isActive != true) {
            formDetailsViewModel.dispatch(SetAction.SetSyncContainerVisibility(true))
            pollingJob?.start()
            pollingJob = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                setLastSyncedAt(lastSyncedValue ?: lastFetchedAt)
                var isInitialStart = false
                while (isActive) {
                    if (networkState.isConnected()) {
                        formDetailsViewModel.dispatch(SetAction.SetOfflineSyncIconVisibility(false))
                        formDetailsViewModel.dispatch(SetAction.SetSyncProgressBarVisibility(true))
                        // The relay reads true only while the fetch runs on the IO
                        // dispatcher, so its observers can tell when a sync is in progress.
                        pollingCriticalSectionRelay.accept(true)
                        // fetchFieldReport gets the coroutine scope, the uids, the lastFetchedAt
                        // captured when the loop started, and isInitialStart, which is false on
                        // every pass here.
                        withContext(Dispatchers.IO) {
                            fieldReportsRepository.fetchFieldReport(
                                this,
                                projectUid.uidString,
                                templateUid.uidString,
                                instanceUid.uidString,
                                lastFetchedAt,
                                isInitialStart,
                                fieldReportAnalytics
                            )
                        }
                        pollingCriticalSectionRelay.accept(false)
                        // The sync time is the device clock read right after the fetch.
                        mobius.dispatch(Action.SetLastSyncedValue(System.currentTimeMillis()))
                        formDetailsViewModel.dispatch(SetAction.SetSyncProgressBarVisibility(false))
                        isInitialStart = false
                        // With a single draft assignee the coroutine cancels itself after one
                        // fetch; the non-suspending HasPolled dispatch still runs, and the while
                        // check then ends the loop.
                        if (hasSingleDraftAssignee) {
                            cancel()
                        } else {
                            delay(pollingIncrement)
                        }
                        mobius.dispatch(Action.HasPolled)
                    } else {
                        formDetailsViewModel.dispatch(SetAction.SetOfflineSyncIconVisibility(true))
                        formDetailsViewModel.dispatch(SetAction.SetSyncProgressBarVisibility(false))
                        setLastSyncedAt(lastFetchedAt)
                        delay(pollingIncrement)
                    }
                }
            }
            // However the job ends, the progress bar is hidden if a view still exists.
            pollingJob?.invokeOnCompletion {
                if (formInstanceBinding != null) {
                    formDetailsViewModel.dispatch(SetAction.SetSyncProgressBarVisibility(false))
                }
            }
        }
    }

    // A sync from today shows its time formatted with AM_PM_FORMATTER; an earlier one shows a
    // medium localized date.
    private fun setLastSyncedAt(lastFetchedAt: Long) {
        val lastUpdatedDate: LocalDate = lastFetchedAt.utcMillisToLocalDate()
        val lastSynced = if (lastSyncedToday(lastUpdatedDate)) {
            val timeSynced = lastFetchedAt.utcMillisToLocalDateTime()
            getString(
                R.string.field_reports_instance_last_synced_today,
                timeSynced.format(DateConstants.AM_PM_FORMATTER)
            )
        } else {
            val formattedDateUpdated =
                DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(lastUpdatedDate)
            getString(
                R.string.field_reports_instance_last_synced_not_today,
                formattedDateUpdated
            )
        }
        formDetailsViewModel.dispatch(SetAction.SetLastSyncedText(lastSynced))
    }

    // Counts as today when the year and day of year match after both times are turned into local
    // dates.
    private fun lastSyncedToday(lastSyncOrUpdated: LocalDate): Boolean {
        val currentDate: LocalDate = System.currentTimeMillis().utcMillisToLocalDate()
        return lastSyncOrUpdated.year == currentDate.year &&
            lastSyncOrUpdated.dayOfYear == currentDate.dayOfYear
    }

    // Builds a dialog asking for an interval in seconds. Example: 45 becomes 45000 ms in
    // ChangePollingIncrement. Empty or non-numeric input does nothing, and a valid value cancels
    // the current loop before the change is dispatched.
    private fun setChangePollingIntervalView() {
        val alertDialogBuilder: MaterialAlertDialogBuilder =
            MaterialAlertDialogBuilder(requireActivity())
        val editText = EditText(activity)
        editText.hint = requireContext().getString(R.string.change_polling_interval_hint)
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        alertDialogBuilder.setView(editText)

        alertDialogBuilder.setTitle(R.string.change_polling_interval_title)
        alertDialogBuilder.setMessage(R.string.change_polling_interval_description)
        alertDialogBuilder.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        alertDialogBuilder.setPositiveButton(R.string.confirm) {
                _, _ ->
            val pollingInterval = editText.text.toString().toLongOrNull() ?: return@setPositiveButton
            cancelPolling()
            mobius.dispatch(Action.ChangePollingIncrement(pollingInterval * DateUtils.SECOND_IN_MILLIS))
        }
        alertDialogBuilder.show()
    }

    private fun cancelPolling() {
        pollingJob?.cancel()
    }

    // Sets the viewable-by and reviewer and editor texts, and sets the activity title unless a
    // rename turned that off.
    private fun renderExtraViewsWithContext(viewModel: FormInstanceViewModel) {
        formDetailsViewModel.dispatch(
            SetAction.SetEditorReviewerDetails(
                viewModel.getViewableBySpannable(requireContext()),
                viewModel.getReviewerOrEditorSpannables(requireContext(), false),
                viewModel.getReviewerOrEditorSpannables(requireContext(), true)
            )
        )
        if (shouldUpdateTitle) {
            requireActivity().title = viewModel.screenTitle(requireContext())
        }
    }

    // Switches the screen to the unsupported-version message. The list and progress widget are
    // hidden, and the flag keeps later menu and widget updates from showing them again.
    internal fun versionNotSupported(receivedVersion: Int, supporterdVersion: Int) {
        formVersionUnsupported = true
        formInstanceBinding?.formVersionNotSupported?.visibility = View.VISIBLE
        formInstanceBinding?.epoxyView?.visibility = View.GONE
        formInstanceBinding?.progressWidget?.visibility = View.GONE
    }

    // Stops mobius events and the model build listener, drops every lifecycle subscription, and
    // saves PGF values not yet written. A non-empty result is dispatched with the generic
    // description marked as expected, so no error is logged.
    override fun onPause() {
        super.onPause()
        mobius.unsubscribeFromEvents()
        controller.removeModelBuildListener(this)
        compositeDisposable.clear()
        weatherDisposable.clear()
        val values = pgfViewModelV2.saveToRepo()?.takeIf { !it.isEmpty() }
        if (values != null) {
            mobius.dispatch(Action.SavePgfValues(values, getGenericOperationDescription(true)))
        }
    }

    // Removes the navigation and layout listeners before dropping the binding.
    override fun onDestroyView() {
        findNavController().removeOnDestinationChangedListener(navControllerDestinationListener)
        formInstanceBinding?.mainLayout?.viewTreeObserver?.apply {
            this.removeOnGlobalLayoutListener(snackbarLayoutListener)
        }
        formInstanceBinding = null
        super.onDestroyView()
    }

    // Dismisses the last mobius dialog, clears the PGF subscriptions and detaches every mobius
    // event source.
    override fun onDestroy() {
        dialog?.dismiss()
        pgfViewModelV2.onClearDisposables()
        mobius.apply {
            unsubscribeFromEvents()
            unsubscribeFromIssueEvents()
            unsubscribeFromAssetEvents()
        }
        super.onDestroy()
    }

    // Instance entity from the mobius' current state; null before the first RenderView.
    fun getEntity(): FieldReportInstanceEntity? =
        (mobius.stateMapper(mobius.currentState) as? RenderData.RenderView)?.viewModel?.instanceEntity

    // "#" plus the report number, so 12 gives "#12"; without a number, the template type name;
    // null when there is no entity.
    fun getFormIdentifier(): String? =
        getEntity()?.reportNum?.let { "#$it" } ?: getEntity()?.templateTypeName

    // A report date change carries an operation description with the form identifier.
    private fun updateFormDate(dateLong: Long) {
        mobius.dispatch(Action.SetDateLong(dateLong, getString(R.string.forms_op_form_update_date, getFormIdentifier())))
    }

    // A due date change carries the same kind of description; the date may be null.
    private fun updateFormDueDate(dateLong: Long?) {
        mobius.dispatch(Action.SetDueDate(dateLong, getString(R.string.forms_op_form_update_due_date, getFormIdentifier())))
    }

    // With reassignment on and a view present, a toast names the status reached after the last
    // section: IN_REVIEW when allowed, otherwise SUBMITTED.
    private fun maybeMakeLastSectionSubmittedToast() {
        if (isSectionReassignmentEnabled) {
            view?.let { _view ->
                val statusText = if(formInstanceViewModel?.allowFormInReviewStatus() == true) {
                    getString(Status.displayStringFrom(Status.IN_REVIEW))
                } else {
                    getString(Status.displayStringFrom(Status.SUBMITTED))
                }
                val config = AlloyToast.Config(resources.getString(R.string.form_complete_section_last_toast, statusText), false)
                AlloyToast.make(_view, config, 0).show()
            }
        }
    }

    // Toast naming the reassigned section number, shown only with reassignment on and a view
    // present.
    private fun maybeMakeSectionReassignedToast(sectionNumber: Int) {
        if (isSectionReassignmentEnabled) {
            view?.let { _view ->
                val config = AlloyToast.Config(resources.getString(R.string.form_section_reassigned_toast, sectionNumber.toString()), false)
                AlloyToast.make(_view, config, 0).show()
            }
        }
    }
}

/**
 * Same string as CONFIRMATION_DIALOG_TAG, so the export dismiss lookup can find a confirmation
 * dialog too; it then checks the dialog context before dismissing.
 */
private const val DIALOG_TAG ="confirmation_dialog"

/**
 * Same string as EXPORT_PROGRESS_BAR_TAG; only a dialog with this context is closed on OnDismiss.
 */
private const val DIALOG_CONTEXT_EXPORT_PROGRESS = "export_progress_bar"
