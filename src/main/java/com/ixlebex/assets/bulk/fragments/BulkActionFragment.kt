/*
 * Runs the bulk edit screen for a list of asset uids and turns every user choice into a BulkAction
 * sent to an AssetsBulkEditViewModel scoped to the navigation graph. The view model answers on two
 * streams. renderDataStream carries BulkState, which updateUI pushes into the epoxy controller,
 * the three reference adapters and the toolbar. eventRelay carries BulkEvent, which handleEvents
 * turns into pickers, dialogs, toasts or the final navigation back. Picker listeners live in
 * disposables for the whole fragment lifetime, while view streams and adapter clicks live in
 * viewDisposables and end in onDestroyView. When embedded, the screen shows no menu or title and
 * reports its state through AssetBulkEvents instead.
 */
package com.ixlebex.assets.bulk.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.alloy.widget.AlloyButtonFlat
import com.ixlebex.android.components.ReferencePickerNavigationUri
import com.ixlebex.android.components.assets.tracking.AssetBulkEvent
import com.ixlebex.android.components.assets.tracking.AssetBulkEvents
import com.ixlebex.android.components.documents.DocumentDetailAdapter
import com.ixlebex.android.components.documents.DocumentDetailItem
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.components.documents.DocumentReferencePickerEvents
import com.ixlebex.android.components.documents.DocumentReferencePickerFragment
import com.ixlebex.android.components.documents.toDocumentDetailItem
import com.ixlebex.android.components.extensions.handleNavigationResult
import com.ixlebex.android.components.issues.IssueReferenceAdapter
import com.ixlebex.android.components.issues.IssueReferencePickerEvents
import com.ixlebex.android.components.issues.IssuesReferencePickerFragment
import com.ixlebex.android.components.navigation.facades.AssetsBulkEditorFacade
import com.ixlebex.android.components.navigation.facades.NavigationHelperFacade
import com.ixlebex.android.components.navigation.results.ReferencePickerResult
import com.ixlebex.android.components.picker.NestedElementsPicker
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.components.picker.locations.fragments.LocationsPickerDialog
import com.ixlebex.android.components.references.ReferenceSectionType
import com.ixlebex.android.components.sheets.SheetDialogListAdapter
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.interfaces.OnItemClick
import com.ixlebex.android.core.interfaces.OnItemLongClick
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.assets.localization.AssetsPushDescriptionProvider
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.assets.R
import com.ixlebex.assets.barcode.ScannerResult
import com.ixlebex.assets.bulk.adapter.AssetsBulkEditionController
import com.ixlebex.assets.bulk.dialogs.MultiStatusSelector
import com.ixlebex.assets.bulk.dialogs.MultiStatusSelectorArgs
import com.ixlebex.assets.bulk.extensions.getBulkChanges
import com.ixlebex.assets.bulk.mobius.AssetsBulkEditViewModel
import com.ixlebex.assets.bulk.mobius.BulkAction
import com.ixlebex.assets.bulk.mobius.BulkChangesCounter
import com.ixlebex.assets.bulk.mobius.BulkEvent
import com.ixlebex.assets.bulk.mobius.BulkState
import com.ixlebex.assets.bulk.mobius.InvalidBulkReason
import com.ixlebex.assets.bulk.mobius.SelectedStepSets
import com.ixlebex.assets.bulk.mobius.StepSetsWithStatus
import com.ixlebex.assets.databinding.BulkActionFragmentBinding
import com.ixlebex.assets.di.CategoryPickerEvents
import com.ixlebex.assets.interfaces.DatesDelegate
import com.ixlebex.assets.picker.AssetCategoriesPickerDialog
import com.ixlebex.assets.references.AssetReferenceType
import com.ixlebex.assets.references.getStringName
import com.ixlebex.assets.utils.isEmbedded
import com.ixlebex.assets.utils.toFeatureSource
import com.ixlebex.assets.utils.BulkCustomAttributesEpoxyHelper
import com.ixlebex.assets.utils.CustomAttributesEpoxyHelper
import com.ixlebex.assets.viewmodels.factories.AssetsBulkEditViewModelFactory
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import com.ixlebex.pgfoundation.network.RegionEnvironment
import com.squareup.anvil.annotations.ContributesMultibinding

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import kotlin.comparisons.compareValues

import timber.log.Timber
import javax.inject.Inject

/**
 * Takes its dependencies through an injected constructor, so a fragment factory keyed by
 * FragmentKey can build it. The Anvil annotations bind the same class into the activity-scoped
 * Fragment and AssetsBulkEditorFacade multibindings. The lateinit members below are filled by
 * field injection, separately from the constructor.
 */
@FragmentKey(clazz = BulkActionFragment::class)
@ContributesMultibinding(boundType = Fragment::class, scope = ActivityScope::class)
@ContributesMultibinding(boundType = AssetsBulkEditorFacade::class, scope = ActivityScope::class)
class BulkActionFragment @Inject constructor(
    private val fragmentFactory: AssetsBulkEditViewModelFactory,
    val projectUid: ProjectUid,
    private val analytics: ProjectScopedAnalyticsDatasource,
    private val environment: RegionEnvironment,
    private val resourceFetcher: IResourceFetcher,
    private val navigationHelper: NavigationHelperFacade,
    private val customAttributesHelper: CustomAttributesHelper,
    private val datesDelegate: DatesDelegate,
    private val projectFlags: ProjectFlags,
    private val descriptionProvider: AssetsPushDescriptionProvider,
) : Fragment(), AssetsBulkEditorFacade {

    /**
     * Non-null only from onCreateView until onDestroyView. Code reads it through binding, which
     * throws outside that window.
     */
    private var _binding: BulkActionFragmentBinding? = null
    /**
     * Built from the view's context in onCreateView and dropped in onDestroyView, so it does not
     * outlive the view it renders into.
     */
    private var bulkController: AssetsBulkEditionController? = null
    /**
     * Holds the same helper that is passed into the controller in onCreateView.
     */
    private var customAttributesEpoxyHelper: CustomAttributesEpoxyHelper? = null

    @Inject
    lateinit var documentReferencePickerEvents: DocumentReferencePickerEvents

    @Inject
    lateinit var issuesReferencePickerEvents: IssueReferencePickerEvents

    /**
     * Two NestedElementsPickerEvents are injected. The CategoryPickerEvents qualifier separates
     * this one from the unqualified location stream below.
     */
    @CategoryPickerEvents
    @Inject
    lateinit var categoryPickerEvents: NestedElementsPickerEvents

    @Inject
    lateinit var locationPickerEvents: NestedElementsPickerEvents

    @Inject
    lateinit var documentOpener: DocumentOpener2

    /**
     * Used both ways with an embedding host. This fragment emits BulkStateUpdated and
     * BulkUpdatesApplied on it, and the view model also listens to it through listenForBulkEvents.
     */
    @Inject
    lateinit var embeddedBulkEvents: AssetBulkEvents

    /**
     * These lateinit adapters are assigned by the create*Section methods during onViewCreated.
     * updateUI reads them, which works only because renderDataStream is subscribed after
     * prepareReferenceSections has run.
     */
    private lateinit var documentsAdapter: DocumentDetailAdapter

    private lateinit var issuesAdapter: IssueReferenceAdapter

    private lateinit var sheetsAdapter: SheetDialogListAdapter

    /**
     * Assigned only in onCreateOptionsMenu, which runs only for the standalone screen, so it stays
     * null when embedded.
     */
    private var executeBulkOperationsButton: MenuItem? = null

    /**
     * Scoped to the nav graph's ViewModelStoreOwner instead of the fragment, so the bulk state
     * survives moves to other destinations in the graph, such as the multi-status picker, and
     * back. It is lazy, so the fragment must already be attached to a NavController on first
     * access. The first access is setupListeners in onCreate.
     */
    private val bulkViewModel by lazy {
        val navGraphId = getNavGraphId()
        val factory = fragmentFactory

        // The graph id comes from getNavGraphId and falls back to navigation_assets when no id was
        // passed.
        val viewModelStoreOwner = findNavController().getViewModelStoreOwner(navGraphId)
        if (factory != null) {
            ViewModelProvider(viewModelStoreOwner, factory)[AssetsBulkEditViewModel::class.java]
        } else {
            ViewModelProvider(viewModelStoreOwner)[AssetsBulkEditViewModel::class.java]
        }
    }

    /**
     * Picker subscriptions made in onCreate. They are cleared only in onDestroy, so results keep
     * reaching the view model while the view is gone.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Subscriptions tied to the current view. They are cleared in onDestroyView, so a recreated
     * view does not get duplicate callbacks from the old streams.
     */
    private val viewDisposables = CompositeDisposable()

    private val navController: NavController by lazy { findNavController() }
    private val args: BulkActionFragmentArgs by navArgs()

    /**
     * The flag is read once per fragment instance. A change to the flag after the first read does
     * not reach this instance.
     */
    private val isRefDeletionEnabled by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_ASSETS_BULK_REFS_DELETION)
    }

    /**
     * Called from onCreate rather than onCreateView, so category, location and issue selections
     * still reach the view model while the view is destroyed. That happens, for example, while the
     * issues picker destination sits on top of this screen.
     */
    private fun setupListeners() {
        bulkViewModel.listenForCategoryPickerSelection(categoryPickerEvents).addTo(disposables)
        bulkViewModel.listenForLocationPickerSelection(locationPickerEvents).addTo(disposables)
        // The location stream is subscribed twice: once for a new selection and once for removal
        // of the current one.
        bulkViewModel.listenForLocationRemoval(locationPickerEvents).addTo(disposables)
        bulkViewModel.listenForIssuesSelectionEvents(issuesReferencePickerEvents).addTo(disposables)
    }

    private fun initViewModel() {
        // The graph-scoped view model outlives this view, so setup runs only once for a given uid
        // list. Without the guard, every view recreation would reset the selection.
        if (!bulkViewModel.isInitialized(args.uids)) {
            bulkViewModel.action(BulkAction.SetupBulkScreenForAssetsList(args.uids.toList()))
            // The guard above skips both actions on later views, so the feature source derived
            // from the embedder argument is sent only with the first setup.
            bulkViewModel.action(BulkAction.SetFeatureSource(args.embedder.toFeatureSource()))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate only wires listeners. The view model is initialised later, in onCreateView.
        setupListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Setup runs before inflation, so the first BulkState rendered already reflects args.uids.
        initViewModel()
        _binding = BulkActionFragmentBinding.inflate(inflater)

        // Only the standalone screen gets the options menu with the save button. When embedded,
        // setupToolbarButton reports the change state through embeddedBulkEvents instead.
        if (!args.isEmbedded()) {
            setHasOptionsMenu(true)
        }

        // Bulk editing is always editable.
        val helper = BulkCustomAttributesEpoxyHelper(
            context = requireContext(),
            canEditAssetDetails = true,
            datesDelegate = datesDelegate,
        )

        // The controller's adapter is attached to the recycler at once. Its data arrives later,
        // through setData in updateUI.
        bulkController = AssetsBulkEditionController(
            requireContext(),
            bulkViewModel,
            customAttributesHelper,
            datesDelegate,
            helper,
            args.isEmbedded(),
        ).also { currentBulkController ->
            binding.recyclerView.adapter = currentBulkController.adapter
            binding.recyclerView.setItemSpacingPx(
                resources.getDimensionPixelSize(R.dimen.asset_detail_items_spacing),
            )
        }
        customAttributesEpoxyHelper = helper

        return binding.root
    }

    /**
     * The order matters. The reference sections and their lateinit adapters must exist before
     * renderDataStream emits, because updateUI writes into all three adapters.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareReferenceSections()
        listenForEvents()

        // Errors are only logged. Under RxJava rules a stream stops after onError, so this
        // subscription ends with the error.
        bulkViewModel.renderDataStream.subscribe(
            { bulkState ->
                updateUI(bulkState)
            },
            { error ->
                Timber.e(error)
            },
        ).addTo(viewDisposables)

        // Carries one-off BulkEvents, as opposed to the full-state renders above.
        bulkViewModel.eventRelay.subscribe(
            { event ->
                handleEvents(event)
            },
            { error ->
                Timber.e(error)
            },
        ).addTo(viewDisposables)
    }

    /**
     * Both listeners here go into viewDisposables. Unlike setupListeners, they are re-registered
     * each time the view is created.
     */
    private fun listenForEvents() {
        listenForDocumentReferencesEvents()
        listenForEmbeddedEvents()
    }

    @Suppress("CognitiveComplexMethod")
    private fun updateUI(bulkState: BulkState) {
        // The title is formatted with the number of assets in the state, so twelve selected assets
        // give the title string filled with 12.
        val assetsCount = bulkState.assets.size
        setToolbarTitle(getString(R.string.asset_edit_bulk_assets_title_button, assetsCount))

        // A safe call, because the controller is null after onDestroyView.
        bulkController?.setData(bulkState)

        // Each reference list in the state is nullable. Null leaves that adapter as it was, while
        // an empty list clears it.
        bulkState.selectedAssetDocumentReferences?.let { selectedDocs ->
            Timber.i("document references ->%s", selectedDocs.size)
            // The adapter is rebuilt from scratch as a single section without a header: clear,
            // stage, then confirm.
            documentsAdapter.clear()
            val docsData = selectedDocs.map { it.toDocumentDetailItem() }
            documentsAdapter.addSectionToStaging(null, docsData)
            documentsAdapter.confirmStagedSections()
        }

        bulkState.selectedAssetIssueReferences?.let { references ->
            Timber.i("issue references ->%s", references.size)
            issuesAdapter.clear()
            issuesAdapter.addSectionToStaging(null, references)
            issuesAdapter.confirmStagedSections()
        }

        bulkState.selectedAssetSheetReferences?.let { selectedSheets ->
            Timber.i("sheet references ->%s", selectedSheets.size)
            // The sheets adapter takes the whole list through setData instead of staged sections.
            sheetsAdapter.setData(selectedSheets)
        }
        // Runs on every render, so the save button's enabled state always follows the latest
        // changes.
        setupToolbarButton(bulkState)
    }

    /**
     * Public so other code can call it. ToggleLoading, ScannedNfcAssetNotFound and
     * OpenBulkOperationsUI are ignored on this screen.
     */
    fun handleEvents(event: BulkEvent) {
        when (event) {
            is BulkEvent.ToggleLoading -> Unit

            is BulkEvent.ShowLocationPicker -> showLocationPicker(event.selectedElement)
            is BulkEvent.ShowCategoryPicker -> showCategoryPicker(event.selectedElement)
            is BulkEvent.ShowMultiStatusSelector -> showMultiStatusSelector(
                event.assets,
                event.selectedStatuses,
                event.selectedCategoryUid,
            )

            is BulkEvent.InvalidBulkRequest -> handleInvalidBulkRequest(event.reason)
            is BulkEvent.BulkOperationsCompleted -> bulkUpdateCompleted(event.assetsUpdatedCount)
            is BulkEvent.AskBulkActionsConfirmation -> askBulkActionsConfirmation(event.changes)
            BulkEvent.ScannedNfcAssetNotFound -> Unit
            BulkEvent.OpenBulkOperationsUI -> Unit
        }
    }

    /**
     * The dialog shows only the asset count from changes. Cancel just dismisses and leaves the
     * state as it was. Update sends PerformBulkOperations with descriptionProvider.
     */
    private fun askBulkActionsConfirmation(changes: BulkChangesCounter) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.assets_bulk_confirm_title)
            .setMessage(getString(R.string.assets_bulk_confirm_description, changes.assetsCount))
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.update) { dialog, _ ->
                dialog.dismiss()
                bulkViewModel.action(
                    BulkAction.PerformBulkOperations(
                        descriptionProvider,
                    ),
                )
            }.also {
                it.show()
            }
    }

    /**
     * First notifies an embedding host. Then it stores the result bundle under args.requestKey in
     * the saved state of the assetsMasterDetailFragment back stack entry, and pops back to that
     * entry. getBackStackEntry throws when that destination is not on the back stack, so it must
     * be there.
     */
    private fun bulkUpdateCompleted(assetsUpdatedCount: Int) {
        if (args.isEmbedded()) {
            embeddedBulkEvents.onEvent(AssetBulkEvent.BulkUpdatesApplied(assetsUpdatedCount))
        }

        navController.getBackStackEntry(R.id.assetsMasterDetailFragment).savedStateHandle.set(
            args.requestKey,
            Bundle().apply {
                // Stored under KEY_BULK_OPERATIONS_COMPLETED, the key that getBulkActionsResult
                // reads back.
                putParcelable(
                    KEY_BULK_OPERATIONS_COMPLETED,
                    ScannerResult.BulkOperationsCompleted(assetsUpdatedCount),
                )
            },
        )
        // With inclusive set to false, the master detail fragment stays and everything above it,
        // this screen included, is removed.
        navController.popBackStack(R.id.assetsMasterDetailFragment, false)
    }

    /**
     * Only NoActionSelected gives the user feedback. Every other reason is dropped here without a
     * message.
     */
    private fun handleInvalidBulkRequest(reason: InvalidBulkReason) {
        if (reason is InvalidBulkReason.NoActionSelected) {
            Toast.makeText(
                requireContext(),
                getString(R.string.assets_bulk_operations_invalid_request),
                Toast.LENGTH_LONG,
            ).show()
        }
    }

    /**
     * Orders the three section types by their localized names, so the order on screen follows the
     * device language.
     */
    private fun getReferenceSections() = mutableListOf(
        AssetReferenceType.SHEETS,
        AssetReferenceType.FILES,
        AssetReferenceType.ISSUES,
    ).sortedWith { o1, o2 ->
        val firstText = o1.getStringName(requireContext())
        val secondText = o2.getStringName(requireContext())
        // compareValues on strings uses String.compareTo, which is case-sensitive and compares
        // char codes.
        compareValues(firstText, secondText)
    }

    private fun prepareReferenceSections() {
        // The else branch covers the other AssetReferenceType values, which never appear in the
        // list built above.
        getReferenceSections().forEach { sectionType ->
            when (sectionType) {
                AssetReferenceType.SHEETS -> addReferenceSection(createSheetsSection())
                AssetReferenceType.FILES -> addReferenceSection(createDocumentSection())
                AssetReferenceType.ISSUES -> addReferenceSection(createIssuesSection())
                else -> Unit
            }
        }
    }

    private fun addReferenceSection(sectionType: ReferenceSectionType) {
        // removePreviousSections is false, so each call appends one section and the sections keep
        // the sorted order.
        binding.referencesSections.setSections(
            listOf(sectionType),
            removePreviousSections = false,
        )
    }

    /**
     * Document picks arrive through documentReferencePickerEvents, because the picker is a child
     * dialog rather than a nav destination.
     */
    private fun listenForDocumentReferencesEvents() {
        bulkViewModel
            .listenForDocumentSelectionEvents(documentReferencePickerEvents)
            .addTo(viewDisposables)
    }

    private fun listenForEmbeddedEvents() {
        bulkViewModel
            .listenForBulkEvents(embeddedBulkEvents)
            .addTo(viewDisposables)

        // Navigation result handlers are registered here too, so they are set up again for each
        // new view.
        setupMultiStatusSelectionListener()
    }

    private fun setupMultiStatusSelectionListener() {
        // The key matches the requestKey passed in showMultiStatusSelector. A null from
        // getUpdatedAssets means nothing is sent.
        handleNavigationResult<Bundle>("KEY_MULTI_STATUS_SELECTION") { result ->
            MultiStatusSelector.getUpdatedAssets(result)?.let { assetsWithStatus ->
                bulkViewModel.action(BulkAction.HandleNewStatuses(assetsWithStatus))
            }
        }

        // selectedUids comes from the ReferencePickerResult of the sheet reference picker opened in
        // onAddSheetsReferencesClicked.
        handleNavigationResult<ReferencePickerResult>("referencePickerResultKey") { result ->
            bulkViewModel.action(BulkAction.LoadSheetsReferences(result.selectedUids))
        }
    }

    //region Documents
    private fun createDocumentSection(): ReferenceSectionType.Document {
        // Each new view gets a fresh adapter, and its click subscriptions go into viewDisposables,
        // so the old adapter's subscriptions end with the old view.
        documentsAdapter = DocumentDetailAdapter(context, isRefDeletionEnabled)
        // Remove clicks are subscribed only when reference deletion is enabled.
        if (isRefDeletionEnabled) {
            documentsAdapter.documentRemoveClickObservable.subscribe(
                { onRemoveDocumentReferenceClick(it) },
                { Timber.e(it) },
            ).addTo(viewDisposables)
        }
        documentsAdapter.documentClickObservable.subscribe(
            { onDocumentReferenceClicked(it) },
            { Timber.e(it) },
        ).addTo(viewDisposables)

        // Adding is always allowed, so addEnabled is a single emission of true.
        return ReferenceSectionType.Document(
            adapter = documentsAdapter,
            addClick = { showDocumentReferencesPicker() },
            addEnabled = Flowable.just(true),
        )
    }

    private fun showDocumentReferencesPicker() {
        // Passes the documents already in the state to the picker. With no documents in the state,
        // it passes an empty set.
        val selectedDocumentUids = bulkViewModel.currentState.selectedAssetDocumentReferences
            ?.map { it.referencePickerUid }?.toHashSet() ?: hashSetOf()

        // Built through the fragment manager's factory, so the injected fragment factory can
        // supply constructor dependencies.
        val pickerFragment = childFragmentManager.fragmentFactory.instantiate(
            DocumentReferencePickerFragment::class.java.classLoader!!,
            DocumentReferencePickerFragment::class.java.name,
        ) as DocumentReferencePickerFragment

        with(DocumentReferencePickerFragment) { pickerFragment.attachArguments(selectedDocumentUids) }
            .show(childFragmentManager, DocumentReferencePickerFragment.TAG)
    }

    private fun onDocumentReferenceClicked(document: DocumentDetailItem) {
        documentOpener.openActivity(requireActivity(), document)
    }

    private fun onRemoveDocumentReferenceClick(document: DocumentDetailItem) {
        // The message fills in the document title and the number of selected assets. The removal
        // action is sent only when the user confirms.
        showReferenceRemovalDialog(
            title = R.string.assets_remove_file_reference,
            message = getString(
                R.string.assets_bulk_remove_file_reference_message,
                document.title,
                bulkViewModel.getSelectedAssetsSize(),
            ),
            removalAction = BulkAction.RemoveDocumentReference(document),
        )
    }

    // endregion

    //region Issues
    private fun createIssuesSection(): ReferenceSectionType.Issues {
        // Issue removal uses a long click, while documents use a dedicated remove click.
        issuesAdapter = IssueReferenceAdapter(
            context = requireContext(),
            analytics = analytics,
        )
        if (isRefDeletionEnabled) {
            issuesAdapter.issueLongClickObservable.subscribe(
                { onIssueReferenceLongClicked(it) },
                { Timber.e(it) },
            ).addTo(viewDisposables)
        }

        return ReferenceSectionType.Issues(
            adapter = issuesAdapter,
            addClick = { openIssuesReferencePicker() },
            addEnabled = Flowable.just(true),
        )
    }

    private fun onIssueReferenceLongClicked(issueModel: IssueModel) {
        showReferenceRemovalDialog(
            title = R.string.assets_remove_issue_reference,
            message = getString(
                R.string.assets_bulk_remove_issue_reference_message,
                issueModel.title,
                bulkViewModel.getSelectedAssetsSize(),
            ),
            removalAction = BulkAction.RemoveIssueReference(issueModel),
        )
    }

    private fun openIssuesReferencePicker() {
        // With no issues in the state, orEmpty gives an empty list, so the picker opens with
        // nothing selected.
        val currentIssuesUids = bulkViewModel.currentState.selectedAssetIssueReferences
            ?.map { it.uid.uidString }.orEmpty()

        // Opens a nav destination instead of a dialog. The selection comes back through
        // issuesReferencePickerEvents, which setupListeners subscribed in onCreate.
        findNavController().navigate(
            R.id.openIssuesReferencePickerForBulk,
            IssuesReferencePickerFragment.getNavigationBundle(currentIssuesUids),
        )
    }

    //endregion

    //region Sheets
    private fun createSheetsSection(): ReferenceSectionType.Sheets {
        sheetsAdapter = createSheetsAdapter()
        return ReferenceSectionType.Sheets(
            adapter = sheetsAdapter,
            addClick = { onAddSheetsReferencesClicked() },
            addEnabled = Flowable.just(true),
        )
    }

    /**
     * Builds the adapter for the sheets reference section. Item clicks open the sheet.
     */
    private fun createSheetsAdapter(): SheetDialogListAdapter {
        val sheetsAdapter = SheetDialogListAdapter(
            requireContext(),
            environment,
            resourceFetcher,
            OnItemClick { sheetListItem: SheetListItem? ->
                onSheetItemClicked(sheetListItem)
            },
        )
        // The overflow remove menu is always shown. Long-click removal is added only when the flag
        // is on.
        sheetsAdapter.showOverflowRemoveMenu = true
        if (isRefDeletionEnabled) {
            sheetsAdapter.onItemLongClickListener = onSheetItemLongClicked
        }
        return sheetsAdapter
    }

    /**
     * This property is initialised when the fragment is constructed. It therefore already exists
     * when createSheetsAdapter reads it during onViewCreated.
     */
    private val onSheetItemLongClicked = object : OnItemLongClick<SheetListItem> {
        override fun onLongClick(item: SheetListItem) {
            showReferenceRemovalDialog(
                title = R.string.assets_remove_sheet_reference,
                message = getString(
                    R.string.assets_bulk_remove_sheet_reference_message,
                    item.title,
                    bulkViewModel.getSelectedAssetsSize(),
                ),
                removalAction = BulkAction.RemoveSheetReference(item),
            )
        }
    }

    private fun onSheetItemClicked(sheetListItem: SheetListItem?) {
        // A null item is ignored.
        sheetListItem?.let {
            navigationHelper.openSheetView(
                requireActivity(),
                projectUid.uidString,
                it.uid,
            )
        }
    }

    /**
     * historyUids is null rather than an empty list when the state has no sheets. The picker's
     * result comes back through the referencePickerResultKey handler.
     */
    private fun onAddSheetsReferencesClicked() {
        navController.navigate(
            ReferencePickerNavigationUri.SheetReferenceNewPicker(
                projectUid = projectUid,
                historyUids = bulkViewModel.currentState.selectedAssetSheetReferences?.map { dto ->
                    dto.historySetUid
                },
            ),
        )
    }
    // endregion

    private fun showReferenceRemovalDialog(
        title: Int,
        message: String,
        removalAction: BulkAction,
    ) {
        // Shared by all three reference types. The removal action is sent only from the positive
        // button.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.asset_remove_reference) { dialog, _ ->
                dialog.dismiss()
                bulkViewModel.action(removalAction)
            }.also {
                it.show()
            }
    }

    private fun showCategoryPicker(selectedElement: NestedElement?) {
        // The tag check stops a second picker from stacking when the event arrives again, for
        // example after repeated taps.
        if (childFragmentManager.findFragmentByTag(AssetCategoriesPickerDialog.TAG) == null) {
            hideKeyboard()

            val dialogFragment = childFragmentManager.fragmentFactory.instantiate(
                AssetCategoriesPickerDialog::class.java.classLoader!!,
                AssetCategoriesPickerDialog::class.java.name,
            ) as AssetCategoriesPickerDialog

            // The selection is optional, so the picker offers a clear button.
            with(NestedElementsPicker) {
                // listOfNotNull turns a null selection into an empty vararg, so the picker opens
                // with nothing selected.
                dialogFragment.attachArguments(
                    isSingleSelection = true,
                    showClearButton = true,
                    selectedElements = *listOfNotNull(selectedElement).toTypedArray(),
                )
            }
            dialogFragment.show(
                childFragmentManager,
                AssetCategoriesPickerDialog.TAG,
            )
        }
    }

    private fun showLocationPicker(selectedElement: NestedElement?) {
        // The same pattern as the category picker. The result comes back through
        // locationPickerEvents rather than through this method.
        if (childFragmentManager.findFragmentByTag(LocationsPickerDialog.TAG) == null) {
            hideKeyboard()

            val dialogFragment = childFragmentManager.fragmentFactory.instantiate(
                LocationsPickerDialog::class.java.classLoader!!,
                LocationsPickerDialog::class.java.name,
            ) as LocationsPickerDialog

            // The selection is optional, so the picker offers a clear button.
            with(NestedElementsPicker) {
                dialogFragment.attachArguments(
                    isSingleSelection = true,
                    showClearButton = true,
                    selectedElements = *listOfNotNull(selectedElement).toTypedArray(),
                )
            }
            dialogFragment.show(
                childFragmentManager,
                LocationsPickerDialog.TAG,
            )
        }
    }

    private fun showMultiStatusSelector(
        assets: List<UIAssetListModel>,
        newStatuses: List<GGAssetStatusModel>,
        selectedCategoryUid: String?,
    ) {
        // A status without a step set id is sent with an empty string as its id.
        val statusesList = newStatuses.map { status ->
            StepSetsWithStatus(status.statusStepSetId ?: "", status.uid.uidString)
        }

        // The requestKey matches the key handled in setupMultiStatusSelectionListener, so the
        // picked statuses return there.
        navController.navigate(
            R.id.bulkMultiStatusPicker,
            MultiStatusSelectorArgs(
                assetUids = assets.map { it.uid.uidString }.toTypedArray(),
                requestKey = "KEY_MULTI_STATUS_SELECTION",
                preSelectedStepSets = SelectedStepSets(statusesList),
                selectedCategory = selectedCategoryUid,
            ).toBundle(),
        )
    }

    override fun onDestroyView() {
        // View subscriptions are cleared before the binding and controller are dropped, so no
        // pending render touches released views.
        viewDisposables.clear()
        _binding = null
        bulkController = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Picker subscriptions end only when the fragment itself is destroyed.
        disposables.clear()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Reached only after setHasOptionsMenu(true), that is, only when not embedded.
        inflater.inflate(R.menu.bulk_action_menu, menu)
        executeBulkOperationsButton = menu.findItem(R.id.execute_bulk_actions)
        // Syncs the button with the current state at once, since renders may have run before the
        // menu existed.
        setupToolbarButton(bulkViewModel.currentState)
    }

    /**
     * With no bulk changes, the save button is disabled. The click listener is set again on every
     * render. When embedded, BulkStateUpdated is emitted on every render, even when hasChanges did
     * not change.
     */
    private fun setupToolbarButton(bulkState: BulkState) {
        if (!args.isEmbedded()) {
            val button = executeBulkOperationsButton?.actionView as? AlloyButtonFlat
            button?.let {
                val bulkChanges = bulkState.getBulkChanges()
                button.isEnabled = bulkChanges.hasChanges()
                button.text = getString(R.string.save)
                button.setOnClickListener {
                    bulkViewModel.action(BulkAction.ExecuteBulkActionsClicked)
                }
            }
        } else {
            val bulkChanges = bulkState.getBulkChanges()
            embeddedBulkEvents.onEvent(AssetBulkEvent.BulkStateUpdated(bulkChanges.hasChanges()))
        }
    }

    private fun setToolbarTitle(title: String) {
        if (!args.isEmbedded()) {
            (activity as AppCompatActivity?)?.supportActionBar?.title = title
        }
    }

    /**
     * getInt returns the default when the key is missing, and the elvis covers a fragment with no
     * arguments at all.
     */
    private fun getNavGraphId() = arguments?.getInt(
        KEY_NAVIGATION_ID,
        R.id.navigation_assets,
    ) ?: R.id.navigation_assets

    /**
     * Throws a NullPointerException when used outside the view's lifetime.
     */
    private val binding get() = _binding!!

    companion object {
        const val KEY_NAVIGATION_ID = "key_navigation_id"
        /**
         * The key under which bulkUpdateCompleted stores its result. Callers read it back with
         * getBulkActionsResult.
         */
        const val KEY_BULK_OPERATIONS_COMPLETED = "KEY_SCANNED_RESULT"

        /**
         * Uses the untyped getParcelable with a safe cast, so a missing entry or a different
         * Parcelable gives null.
         */
        @Suppress("DEPRECATION")
        fun getBulkActionsResult(data: Bundle): ScannerResult.BulkOperationsCompleted? {
            return data.getParcelable<Parcelable>(KEY_BULK_OPERATIONS_COMPLETED) as? ScannerResult.BulkOperationsCompleted
        }
    }
}

private const val KEY_MULTI_STATUS_SELECTION = "KEY_MULTI_STATUS_SELECTION"
