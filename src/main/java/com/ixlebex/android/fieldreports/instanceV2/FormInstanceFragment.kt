package com.ixlebex.android.fieldreports.instanceV2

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
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Job
import timber.log.Timber

/**
 * Screen for a single form instance. Every dependency comes through the constructor, so the system
 * can only recreate this fragment through a FragmentFactory that supplies them; the default
 * no-argument instantiation would fail.
 */
class FormInstanceFragment(viewModelFactory: FormDetailsViewModel.Factory,
                           private val mobiusFactory: FormInstanceMobius.Factory,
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
                           private val projectUid: ProjectUid,
                           private val pushQueue: PushQueue,
                           private val pgfPartialSyncPollingHelper: PgfPartialSyncPollingHelper,
                           private val weatherApiHelper: WeatherApiHelper,
                           private val userRepository: UserRepository,
                           private val attachmentComponentDependencies: AttachmentsComponentDependencies,
                           private val entitlementsProvider: EntitlementsProvider,
                           private val systemsNavigator: SystemsNavigator,
                           private val referenceDependencies: ReferenceSectionsDependencies) : Fragment(), FormInstanceView,
    OnModelBuildFinishedListener {

    companion object {
        const val INSTANCE_UID = "instance_uid"
        const val FORM_REFERENCE_DATA = "form_reference_data"

        /**
         * Request codes must stay distinct so results can be told apart.
         */
        const val REQUEST_CODE_EDIT_PDF = 3
        const val REQUEST_CODE_OPEN_PG_FORM_DETAILS = 4

        const val TYPE_UID = "type_uid"
        const val DUE_DATE_PICKER_TAG = "due_date_picker_tag"
        const val REPORT_DATE_PICKER_TAG = "report_date_picker_tag"
        const val INSTANCE_UPDATE_DELAY = 1000L
        const val TAP_THROTTLE_INCREMENT = 500L
        const val DEBOUNCE_INCREMENT = 500L

        /**
         * Initial value of pollingIncrement, which is a var and may change after construction.
         */
        const val POLLING_INCREMENT = 30000L

        private val ATTACHMENT_COMPONENT_FRAGMENTS = listOf(R.id.attachmentsViewerFragment, R.id.attachmentDetailsFragment)

        const val SCROLL_SPEED_MS_PER_INCH = 10f
        const val ASSIGNEE_SELECTION_LIMIT = 1

        const val CHILD_FRAGMENT = "child_fragment"

        const val CONFIRMATION_DIALOG = "confirmation_dialog"
        /**
         * Sentinel index. It matches the -1 that List.indexOf returns for a missing element.
         */
        const val NOT_IN_LIST = -1
    }

    private var dialog: AlertDialog? = null
    private var formInstanceBinding: FragmentFormInstanceBinding? = null
    private var isACSUnified = true
    private val referenceAnalytics = ReferenceAnalytics(analyticsFacade)
    // Kept in separate containers so weather and view model subscriptions can be cleared without
    // disposing the rest.
    private val compositeDisposable = CompositeDisposable()
    private val weatherDisposable = CompositeDisposable()
    private val viewModelDisposables = CompositeDisposable()

    // BehaviorRelay replays its latest value to each new subscriber.
    private val pollingCriticalSectionRelay = BehaviorRelay.create<Boolean>()
    private var pollingIncrement = POLLING_INCREMENT
    private var pollingJob: Job? = null
    // PublishRelay keeps no value. Text updates are seen only by subscribers present when they are
    // emitted.
    private val updateTextFlowable = PublishRelay.create<Pair<Int, String>>()

    // Created once, directly from the factory, when the fragment is constructed.
    private val formDetailsViewModel: FormDetailsViewModel = viewModelFactory.create()
    private var formInstanceViewModel: FormInstanceViewModel? = null
    private val editableRelay = BehaviorRelay.create<Boolean>()
    private var menu: Menu? = null
    private var formReferenceData: FormReferenceData? = null

    private var photoReferencesPresenter: BasePhotoReferencesPresenter? = null
    private var formReferencesPresenter: FormReferencesPresenter? = null
    private var formVersionUnsupported = false

    private var formFieldPresetSelectionResult: FormFieldPresetSelectionData? = null

    private var lastSyncedValue: Long? = null

    private var snackbarLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    // Properties initialize in declaration order, so the controller receives this fragment before
    // later properties exist.
    private val controller = FormInstanceController(this)
    lateinit var mobius: FormInstanceMobius

    // Feature flags are read once at construction. Flag changes made while this instance lives are
    // not picked up.
    private val isSectionAssignmentEnabled: Boolean =
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORM_ASSIGNMENT_ENABLED)

    private val isSectionReassignmentEnabled: Boolean =
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORM_REASSIGNMENT_ENABLED)

    private val isAttachmentComponentEnabled: Boolean =
        userFlags.isEnabled(UserFeatureFlag.ATTACHMENTS_COMPONENT)

    // Starts disabled, so it only intercepts back once enabled. While enabled, back sends
    // updateRequestChanges with both flags false instead of normal back navigation.
    private val reviewSectionsCheckedonBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            formInstanceViewModel?.updateRequestChanges(
                updateChangeRequests = false,
                cachePackageHasBeenFetched = false
            )
        }
    }

    // Reaching formsFragment detaches the child fragment tagged CHILD_FRAGMENT. For activity
    // destinations, the component's short class name is passed to handleFragmentChange. Any other
    // destination is ignored.
    private val navControllerDestinationListener =
            NavController.OnDestinationChangedListener { _, destination, _ ->
                val shouldGoBack = destination.id == R.id.formsFragment

                if (shouldGoBack) {
                    childFragmentManager.findFragmentByTag(CHILD_FRAGMENT)?.let {
                        // commit() is asynchronous, so the detach is not applied immediately.
                        childFragmentManager.beginTransaction().detach(it).commit()
                    }
                } else {
                    val split = (destination as? ActivityNavigator.Destination)?.component?.shortClassName
                    if (split != null) {
                        handleFragmentChange(split)
                    }
                }
            }

    private var shouldUpdateTitle = true

    // Tapping an asset always opens it in VIEWER mode, whatever projectMode is.
    private val assetAdapter: ReferencedAssetsAdapter =
        ReferencedAssetsAdapter { id ->
            systemsNavigator.navigateFromFieldReportInstance(asset = id, assetType = null, mode = ProjectMode.VIEWER)
        }

    private fun Observable<out FormInstanceMobius.RenderData>.handleAssetRefUpdates() {
        // Only RenderView emissions with a non-null asset reference pass through.
        // distinctUntilChanged skips repeated equal reference info, so the adapter is not reset on
        // every render. An error is logged and ends this subscription. Clearing
        // compositeDisposable also stops it.
        ofType(FormInstanceMobius.RenderData.RenderView::class.java)
            .mapNotNull { it.assetRef }
            .distinctUntilChanged()
            .subscribe({ referenceInfo ->
                // don't update references when user is removing a reference
                if (!isRemovingReferenceSection(referenceInfo, 230)) {
                    assetAdapter.setData(referenceInfo.referenceList)
                }
            }, { Timber.e(it) })
            .addTo(compositeDisposable)
    }

    private fun Observable<out FormInstanceMobius.RenderData>.handleIssueRefUpdates() {
        // Same filtering as the asset stream, applied to issue references.
        ofType(FormInstanceMobius.RenderData.RenderView::class.java)
            .mapNotNull { it.issueRef }
            .distinctUntilChanged()
            .subscribe({ referenceInfo ->
                // don't update references when user is removing a reference
                if (!isRemovingReferenceSection(referenceInfo, 180)) {
                    // Cleared before staging so that, once confirmed, the adapter holds only the
                    // new list.
                    issueAdapter.clear()
                    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
                    issueAdapter.addSectionToStaging(null, referenceInfo.referenceList)
                    issueAdapter.confirmStagedSections()
                }
            }, { Timber.e(it) })
            .addTo(compositeDisposable)
    }

    private fun Observable<out FormInstanceMobius.RenderData>.handleSnapshotRefUpdates() {
        // Same filtering as the asset stream, applied to snapshot references.
        ofType(FormInstanceMobius.RenderData.RenderView::class.java)
            .mapNotNull { it.snapshotRef }
            .distinctUntilChanged()
            .subscribe({ referenceInfo ->
                // don't update references when user is removing a reference
                if (referenceInfo != null && !isRemovingReferenceSection(referenceInfo, 220)) {
                    // Cleared before staging so that, once confirmed, the adapter holds only the
                    // new thumbnails.
                    snapshotAdapter.clear()
                    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
                    snapshotAdapter.addSectionToStaging(null,
                        referenceInfo.referenceList.map { it.toThumbnailModel(requireContext()) })
                    snapshotAdapter.confirmStagedSections()
                }
            }, { Timber.e(it) })
            .addTo(compositeDisposable)
    }
    private fun handleCommentThread(): Fragment {
        // The FORMS_COMMENTS_MENTIONS flag decides between the ACS comments screen and the legacy
        // thread. Either one is built through the child fragment manager's factory, the same path
        // used when it is recreated.
        return if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_COMMENTS_MENTIONS)) {
            val fragment = childFragmentManager.fragmentFactory.instantiate(
                AcsCommentsFragment::class.java.classLoader!!,
                AcsCommentsFragment::class.java.name
            ) as AcsCommentsFragment
            // entityType carries the full form URN string, while entityId carries only the raw
            // instance uid.
            AcsCommentsFragment.attachArguments(
                fragment = fragment,
                projectId = projectUid.uidString,
                entityType = EntityUrn.Form(instanceUid.uidString).toString(),
                entityId = instanceUid.uidString,
                commentTypeFilter = CommentType.FORMS,
                showDocumentFilter = true,
                permissionedUsers = formInstanceViewModel?.allPermissionedUsersForAcsComments?.toTypedArray() ?: emptyArray()
            )
        } else {
            val fragment = childFragmentManager.fragmentFactory.instantiate(
                CommentThreadFragment::class.java.classLoader!!,
                CommentThreadFragment::class.java.name
            ) as CommentThreadFragment
            CommentThreadFragment.attachArguments(
                fragment = fragment,
                entityUrn = EntityUrn.Form(instanceUid.uidString).toString()
            )
        }
    }

    // Returns the Parcelable stored under tag in the arguments of the dialog tagged
    // CONFIRMATION_DIALOG. Returns null when no such dialog is attached. requireArguments throws
    // if the dialog has no arguments.
    private inline fun <reified T : Parcelable> getDialogParcelable(tag: String): T? {
        return (childFragmentManager.findFragmentByTag(CONFIRMATION_DIALOG))?.requireArguments()?.getParcelable(tag)
    }
}
