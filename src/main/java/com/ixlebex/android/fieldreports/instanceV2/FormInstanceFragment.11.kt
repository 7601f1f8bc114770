package com.ixlebex.android.fieldreports.instanceV2

import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.R
import com.ixlebex.android.adapters.ThumbnailAdapter
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.components.assets.events.AssetsReferencePickerEvents
import com.ixlebex.android.components.assets.references.AssetTypeSelectionBottomSheet
import com.ixlebex.android.components.documents.DocumentDetailAdapter
import com.ixlebex.android.components.extensions.handleNavigationResult
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.components.forms.FormReferencesPresenter
import com.ixlebex.android.components.issues.IssueReferenceAdapter
import com.ixlebex.android.components.issues.IssueReferencePickerEvents
import com.ixlebex.android.components.navigation.results.ReferencePickerResult
import com.ixlebex.android.components.references.ReferencePickerSectionView
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.databinding.FragmentFormInstanceBinding
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.features.issues.detail.TaskDetailDialogFragment
import com.ixlebex.android.features.issues.detail.TaskDetailEvents
import com.ixlebex.android.features.issues.log.TaskLogAdapter
import com.ixlebex.android.fieldreports.fragments.FieldReportsTaskListDialogFragment
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius
import com.ixlebex.android.fieldreports.pgfV2.PgfViewModelV2
import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.FormFieldPresetSelectionData
import com.ixlebex.android.fieldreports.pgfV2.tableRowEditor.PgfValuesRowData
import com.ixlebex.android.photos.references.BasePhotoReferencesPresenter
import com.ixlebex.android.photos.references.FormPhotoReferencesPresenter
import com.ixlebex.android.photos.references.PhotoReferencesPresenter
import com.ixlebex.pgfoundation.ProjectUid
import dagger.Lazy
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import timber.log.Timber

class FormInstanceFragment(
    private val mobiusFactory: FormInstanceMobius.Factory,
    internal val fieldReportAnalytics: FieldReportAnalytics,
    private val formPhotoReferencesPresenterFactory: FormPhotoReferencesPresenter.FormFactory,
    private val pgPhotoReferencesPresenterFactory: PhotoReferencesPresenter.PGFormFactory,
    private val formReferencesPresenterFactory: FormReferencesPresenter.Factory,
    private val pgfViewModelV2: PgfViewModelV2,
    private val assetsReferencePickerEvents: AssetsReferencePickerEvents,
    private val issueReferencePickerEvents: IssueReferencePickerEvents,
    private val rfiAnalytics: AcsRfiAnalytics,
    private val projectUid: ProjectUid,
    private var isACSUnified: Boolean,
    taskDetailEventsLazy: Lazy<TaskDetailEvents>,
    taskAdapterLazy: Lazy<TaskLogAdapter>,
    documentAdapterLazy: Lazy<DocumentDetailAdapter>,
    snapshotAdapterLazy: Lazy<ThumbnailAdapter>,
    issueAdapterLazy: Lazy<IssueReferenceAdapter>,
    private val referenceAnalytics: ReferenceAnalytics,
    private val controller: FormInstanceController,
    private val isSectionAssignmentEnabled: Boolean
) :
    Fragment(),
    FormInstanceView,
    OnModelBuildFinishedListener {
    internal lateinit var mobius: FormInstanceMobius

    private val taskDetailEvents: TaskDetailEvents by lazy { taskDetailEventsLazy.get() }
    private val taskAdapter: TaskLogAdapter by lazy { taskAdapterLazy.get() }
    private val documentAdapter: DocumentDetailAdapter by lazy { documentAdapterLazy.get() }
    private val snapshotAdapter: ThumbnailAdapter by lazy { snapshotAdapterLazy.get() }
    private val issueAdapter: IssueReferenceAdapter by lazy { issueAdapterLazy.get() }

    private lateinit var photoReferencesPresenter: BasePhotoReferencesPresenter
    private val photoReferenceSectionView: ReferencePickerSectionView by lazy { generateReferenceSectionViews() }

    private lateinit var formReferencesPresenter: FormReferencesPresenter
    private val formReferenceSectionView: ReferencePickerSectionView by lazy { generateReferenceSectionViews() }

    private val viewModelDisposables = CompositeDisposable()

    private val editableRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()

    /**
     * BehaviorRelay replays the last editable value to each new subscriber. LATEST drops older
     * values when a subscriber falls behind, so only the newest state is seen.
     */
    private val editableFlowable: Flowable<Boolean>
        get() = editableRelay.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Disables itself, then re-dispatches the press so the next enabled callback or the activity
     * default handles it. Left enabled, the re-dispatch would land back here and never leave the
     * screen, so only the first back press is intercepted.
     */
    private val reviewSectionsCheckedonBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private val navControllerDestinationListener =
        NavController.OnDestinationChangedListener { _, _, _ -> }

    private var formFieldPresetSelectionResult: FormFieldPresetSelectionData? = null

    private var formInstanceViewModel: FormInstanceViewModel? = null

    private var formReferenceData: FormReferenceData? = null

    private var formInstanceBinding: FragmentFormInstanceBinding? = null

    /**
     * Clears the old model's subscriptions before anything else, so streams bound to a replaced or
     * null model stop emitting into this view.
     */
    private fun setFormInstanceViewModel(newViewModel: FormInstanceViewModel?) {
        viewModelDisposables.clear()
        newViewModel?.let {
            // The status dialog shows only when a previous status exists, differs from the new
            // one, and the change did not come from this device. The first load and the user's own
            // edits show nothing. The check must run before the field is overwritten below.
            if (!it.isLocalStatusUpdate && formInstanceViewModel?.statusEnum != null &&
                formInstanceViewModel?.statusEnum != it.statusEnum
            ) {
                Timber.d("Status changing to: ${it.statusEnum.wireValue}")
                fieldReportAnalytics.pollingStatusChanged(it.statusEnum.wireValue)
                displayStatusChangeDialog(it.statusEnum, it.updatedByName)
            }
        }
        // Passing null leaves the fragment with no model and no active subscriptions.
        formInstanceViewModel = newViewModel
        newViewModel?.let {
            it.bindView(this)
            renderExtraViewsWithContext(it)
            bindTextFlowables()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Locale.ROOT keeps the lowercase match independent of the device language.
        pgfViewModelV2.setSamsungKeyboard(
            Settings.Secure.getString(context?.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
                .lowercase(Locale.ROOT).contains("samsung")
        )

        pgfViewModelV2.setVersionNotSupportedCallback(
            object : () -> Unit {
                override fun invoke() {
                    VersionNotSupportedDialog.newInstance()
                        .show(parentFragmentManager, VersionNotSupportedDialog.TAG)
                }
            }
        )

        // Must be assigned before the presenters' event handler and handleReferenceData below use
        // it, since the lateinit would otherwise throw.
        mobius = mobiusFactory.create(this, projectUid, getTemplateUid(), getInstanceUid())
        mobius.setIssueEvents(issueReferencePickerEvents, resources)
        mobius.setAssetEvents(assetsReferencePickerEvents, resources)

        // Only the unified flow gets an event handler. The other presenter reports no photo events
        // back to the form.
        photoReferencesPresenter = if (isACSUnified) {
            formPhotoReferencesPresenterFactory.create(
                fragment = this,
                isJobLikeId = getTemplateUid().uidString,
                parentUid = getInstanceUid().uidString,
                eventHandler = {
                    when (it) {
                        is BasePhotoReferencesPresenter.Event.OnPhotoCreationSuccess,
                        is BasePhotoReferencesPresenter.Event.OnPhotoReferencesAdded -> {
                            // On photo creation or add photos from my library we will need to
                            // trigger required schema to update
                            mobius.action(FormInstanceMobius.Action.ResetRequiredSchema)
                        }

                        is BasePhotoReferencesPresenter.Event.OnPhotoReferencesEmpty -> {
                            // On photos list empty we will need to hide the photo section
                            hidePhotoReferencesSection(it.viewGroup)
                        }

                        else -> Unit
                    }
                }
            )
        } else {
            pgPhotoReferencesPresenterFactory.create(
                fragment = this,
                isJobLikeId = getTemplateUid().uidString,
                parentUid = getInstanceUid().uidString
            )
        }

        formReferencesPresenter = formReferencesPresenterFactory.create(
            fragment = this,
            isJobLikeId = getInstanceUid().uidString,
            referrerType = ReferrerType.FORM,
            referenceLabel = getString(R.string.form_lowercased),
            referenceSource = ReferenceAnalytics.ReferenceSource.FORM,
            projectUid = getTemplateUid().uidString
        )

        // Read from arguments before handleReferenceData, which depends on it.
        formReferenceData = arguments?.getParcelable<FormReferenceData>("form_reference_data")
        handleReferenceData()

        // Listen for result from Form Field Preset Selector
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "form_field_preset_selector_request_key",
            this
        ) { _, bundle ->
            formFieldPresetSelectionResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 adds the type-checked overload. Older versions fall back to the untyped
                // call.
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
                    bundle.getParcelable(
                        "pgf_values_row_data",
                        PgfValuesRowData::class.java
                    )
                } else {
                    bundle.getParcelable<PgfValuesRowData>(
                        "pgf_values_row_data"
                    )
                }

            // A bundle without row data saves nothing.
            pgfValuesRowData?.also { data ->
                val affectedRow = data.toPgfValuesRow()
                pgfViewModelV2.savePgfValueRow(affectedRow)
            }
        }
        if (isSectionAssignmentEnabled) {
            requireActivity().onBackPressedDispatcher.addCallback(
                this,
                reviewSectionsCheckedonBackPressedCallback
            )
        }
    }

    private fun handleReferenceData() {
        // Only a newly created reference is reported and saved, so reopening an existing form does
        // not count or save it again.
        val referenceData = formReferenceData?.takeIf { it.isNewlyCreated }
        referenceData?.let { formReferenceData ->
            referenceAnalytics.addSubmit(
                projectUid = projectUid.uidString,
                referenceSource = formReferenceData.referenceSource,
                parentUid = formReferenceData.parentUid,
                referenceType = ReferenceAnalytics.ReferenceType.FORM,
                count = 1
            )
            // The extra RFI event is sent only when the reference came from an ACS RFI.
            if (referenceData.referenceSource == ReferenceAnalytics.ReferenceSource.ACS_RFI) {
                rfiAnalytics.addReferenceEvent(
                    rfiUid = formReferenceData.parentUid,
                    referenceType = ReferenceType.FORM,
                    referenceUid = getInstanceUid().uidString
                )
            }

            // Dispatched after both analytics calls.
            mobius.dispatch(FormInstanceMobius.Action.SaveFormReference(formReferenceData, getInstanceUid()))
        }
    }

    private fun isEditableReference(): Boolean {
        // All four conditions must hold. Missing reference data or a null view model yields false.
        return formReferenceData?.let {
            (
                it.canEditReference &&
                    it.isFirstChild &&
                    formInstanceViewModel?.isParentFormReferenceRemovable == true &&
                    formInstanceViewModel?.isReferenceEditable == true
                )
        } ?: false
    }

    /**
     * Child dialogs are wired as they attach, which also covers dialogs the fragment manager
     * restores after recreation.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        when (childFragment) {
            is TaskDetailDialogFragment -> {
                childFragment.setTaskDetailEvents(taskDetailEvents)
            }
            is FieldReportsTaskListDialogFragment -> {
                bindTaskListEvents(childFragment)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent container. The binding is non-null here because it was just
        // assigned.
        formInstanceBinding = FragmentFormInstanceBinding.inflate(inflater)
        // The instance uid is set before partial-sync polling starts, because polling runs for
        // that instance.
        pgfViewModelV2.setInstanceUid(getInstanceUid())
        handlePgfPartialSyncPolling()

        return formInstanceBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The visibility tracker is attached before the controller is set, so visibility is
        // tracked from the first build.
        formInstanceBinding?.epoxyView?.let {
            EpoxyVisibilityTracker().attach(it)
        }

        formInstanceBinding?.epoxyView?.also {
            it.layoutManager = StickyHeaderLinearLayoutManager(requireContext())
            it.setController(controller)
        }

        // Bound to the view lifecycle, not the fragment's, so the binding ends when the view is
        // destroyed.
        photoReferencesPresenter.bindView(
            viewLifecycleOwner,
            photoReferenceSectionView,
            savedInstanceState
        )
        // The form references presenter is always created, but its section is only bound in the
        // unified flow.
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

    private fun handleReferenceNavigationResults() {
        // Selection values other than asset or system are ignored.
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

        handleNavigationResult<ReferencePickerResult?>("referencePickerResultKey") { result ->
            result?.takeIf { it.referenceType != null }?.let {
                when (it.referenceType) {
                    ReferenceType.ASSET_SYSTEM -> {
                        // Each selected uid becomes one asset-system reference item. An empty
                        // selection dispatches an empty list.
                        mobius.dispatch(
                            FormInstanceMobius.Action.SavePgfReference(
                                it.selectedUids.map { uid ->
                                    ReferenceRepository.ReferenceItem(uid, ReferenceType.ASSET_SYSTEM)
                                }
                            )
                        )
                    }
                    else -> {
                        // Other reference types are logged and not saved.
                        Timber.i("Reference type result of ${it.referenceType} not supported in forms")
                    }
                }
            }
        }
    }

    /**
     * Each lazy property calls this separately, so the photo and form sections get distinct views.
     */
    private fun generateReferenceSectionViews(): ReferencePickerSectionView {
        return ReferencePickerSectionView(requireContext())
    }

}
