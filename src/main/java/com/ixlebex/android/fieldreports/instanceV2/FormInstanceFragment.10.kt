package com.ixlebex.android.fieldreports.instanceV2

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.adapters.ThumbnailAdapter
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.components.assets.adapters.ReferencedAssetsAdapter
import com.ixlebex.android.components.assets.events.AssetsReferencePickerEvents
import com.ixlebex.android.components.assets.references.SystemsNavigator
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.components.documents.DocumentDetailAdapter
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.components.documents.DocumentReferencePickerEvents
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.components.forms.FormReferencesPresenter
import com.ixlebex.android.components.issues.IssueReferenceAdapter
import com.ixlebex.android.components.issues.IssueReferencePickerEvents
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.components.references.ReferencePickerSectionView
import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies
import com.ixlebex.android.components.sheets.SheetIntentBuilderFactory
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.android.features.issues.detail.TaskDetailEvents
import com.ixlebex.android.features.issues.log.TaskLogAdapter
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.comments.PgfPartialSyncPollingHelper
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.FormDetailsViewModel
import com.ixlebex.android.fieldreports.instanceV2.helpers.ExportHelper
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChange
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChangeEvents
import com.ixlebex.android.fieldreports.instanceV2.helpers.ReviewSectionsCheckedOnBackDetails
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius
import com.ixlebex.android.fieldreports.pgfV2.PgfViewModelV2
import com.ixlebex.android.fieldreports.weather.FieldReportsWeatherRepository
import com.ixlebex.android.fieldreports.weather.WeatherApiHelper
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.photos.references.FormPhotoReferencesPresenter
import com.ixlebex.android.photos.references.PhotoReferencesPresenter
import com.ixlebex.android.room.daos.FieldReportInstanceDao
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.sync.push.PushQueue
import io.reactivex.disposables.CompositeDisposable

/**
 * Takes its dependencies through the constructor, so it has no no-argument constructor and must be
 * created through a FragmentFactory that supplies them; the default factory cannot re-create it
 * after process death.
 */
class FormInstanceFragment(
    private val mobiusFactory: FormInstanceMobius.Factory,
    private val formRepository: FormRepository,
    private val fieldReportInstanceDao: FieldReportInstanceDao,
    private val weatherRepo: FieldReportsWeatherRepository,
    internal val fieldReportAnalytics: FieldReportAnalytics,
    private val projectMode: ProjectMode,
    private val exportHelper: ExportHelper,
    private val analyticsFacade: ProjectAnalyticsFacade,
    private val documentOpener2: DocumentOpener2,
    internal val fieldReportsRepository: FieldReportsRepository,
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
    val projectUid: ProjectUid,
    private val pushQueue: PushQueue,
    private val pgfPartialSyncPollingHelper: PgfPartialSyncPollingHelper,
    private val weatherApiHelper: WeatherApiHelper,
    private val userRepository: UserRepository,
    private val attachmentComponentDependencies: AttachmentsComponentDependencies,
    private val entitlementsProvider: EntitlementsProvider,
    private val systemsNavigator: SystemsNavigator,
    private val referenceDependencies: ReferenceSectionsDependencies,
) : Fragment(), FormInstanceView, OnModelBuildFinishedListener {
    // Must be assigned before any dispatch; reading it earlier throws
    // UninitializedPropertyAccessException.
    internal lateinit var mobius: FormInstanceMobius

    // Null until assigned.
    var formReferenceData: FormReferenceData? = null

    private val templateUidString: String by FragmentStringArgument("type_uid")
    private val instanceUidString: String by FragmentStringArgument("instance_uid")

    // Built on first access and then cached, so the argument is read only once.
    val templateUid: FormTemplateUid by lazy { FormTemplateUid(templateUidString) }
    val instanceUid: FormInstanceUid by lazy { FormInstanceUid(instanceUidString) }

    // Computed once from the constructor's projectMode when the fragment is created.
    private var isACSUnified = projectMode == ProjectMode.BUILD

    private val taskDetailEvents: TaskDetailEvents by lazy {
        // Scoped to this fragment, so the same instance survives configuration changes and is
        // cleared when the fragment is destroyed for good.
        ViewModelProvider(this)[TaskDetailEvents::class.java]
    }

    // requireContext() throws while the fragment is detached, so these lazy adapters must first be
    // touched after attach; the context captured then is kept for the fragment's lifetime.
    private val taskAdapter: TaskLogAdapter by lazy {
        TaskLogAdapter.forReference(requireContext())
    }

    private val documentAdapter: DocumentDetailAdapter by lazy { DocumentDetailAdapter(requireContext()) }

    private val snapshotAdapter: ThumbnailAdapter by lazy {
        ThumbnailAdapter.forRectangularItemLayout(requireContext())
    }

    private val issueAdapter: IssueReferenceAdapter by
        lazy { IssueReferenceAdapter(requireContext(), analyticsFacade) }

    // Each of these two properties calls the generator separately on its first use.
    private val photoReferenceSectionView: ReferencePickerSectionView by lazy { generateReferenceSectionViews() }

    private val formReferenceSectionView: ReferencePickerSectionView by lazy { generateReferenceSectionViews() }

    private val referenceAnalytics = analyticsFacade.getReferenceAnalytics()

    // The click handler reads the lateinit mobius, so a click before mobius is assigned throws
    // UninitializedPropertyAccessException.
    private val assetAdapter = ReferencedAssetsAdapter { asset ->
        mobius.dispatch(FormInstanceMobius.Action.ShowAssetEntity(asset))
    }

    private val controller = FormInstanceController()

    private val compositeDisposable = CompositeDisposable()

    // Separate from compositeDisposable so weather subscriptions can be cleared without disposing
    // the others.
    private val weatherDisposable = CompositeDisposable()

    private val viewModelDisposables = CompositeDisposable()

    // Starts false; a BehaviorRelay replays its latest value, so late subscribers still see the
    // current state.
    private val pollingCriticalSectionRelay = BehaviorRelay.createDefault(false)

    // Polling interval in milliseconds
    private var pollingIncrement = 30000L

    // A PublishRelay keeps no value, so subscribers only receive events emitted after they
    // subscribe.
    private val updateTextFlowable = PublishRelay.create<Any>()

    private val formDetailsViewModel = FormDetailsViewModel(projectMode)

    // New subscribers receive false until a value is pushed.
    private val editableRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    // Created disabled, so back presses go to other handlers until isEnabled is set to true.
    private val reviewSectionsCheckedonBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            showConfirmationModal(ReviewSectionsCheckedOnBackDetails(projectMode))
        }
    }

    // The flag is read once, when the fragment is constructed; later flag changes are not seen by
    // this instance.
    private val isSectionAssignmentEnabled = projectFlags.isEnabled(
        IxleBexProjectFeatureFlag.FORMS_SECTION_ASSIGNMENT
    ) && projectMode == ProjectMode.BUILD

    // Reassignment requires assignment, so it is false outside BUILD mode even when its own flag
    // is on.
    private val isSectionReassignmentEnabled =
        isSectionAssignmentEnabled && projectFlags.isEnabled(
            IxleBexProjectFeatureFlag.FORMS_SECTION_REASSIGNMENT
        )

    private val isAttachmentComponentEnabled = projectFlags.isEnabled(
        IxleBexProjectFeatureFlag.FORMS_ATTACHMENT_COMPONENT
    ) && projectMode == ProjectMode.BUILD

    // Hides the toolbar while one of the attachment screens is shown
    private val navControllerDestinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        if (ATTACHMENT_COMPONENT_FRAGMENTS.contains(destination.id)) {
            // Only hides the toolbar; this listener never makes it visible again when navigation
            // leaves these destinations.
            fragmentChangeEvents.onEvent(
                FragmentChange.UpdateToolbarVisibility(visible = false)
            )
        }
    }

    private var shouldUpdateTitle = true

    companion object {
        /**
         * Matched against NavDestination ids; destinations not listed here leave toolbar
         * visibility unchanged.
         */
        private val ATTACHMENT_COMPONENT_FRAGMENTS = listOf(
            R.id.formAttachmentsNavFragment,
            R.id.formAttachmentUpload,
            R.id.formAttachmentEdit,
            R.id.takePhotoFromForm
        )
    }
}
