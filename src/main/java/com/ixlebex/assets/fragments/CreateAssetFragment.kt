/*
 * Runs the asset creation screen: it renders the draft held by a CreateAssetMobius shared across
 * the navigation_assets graph and forwards toolbar, back and barcode input to it as
 * CreationActions. CreationEvents coming back open the category or location pickers, the scanner
 * or a name-length alert. A created asset is handed to AssetFiltersViewModel, and once that
 * replies with OpenCreatedAssetWithFilters the home model selects it and the screen closes. Event
 * subscriptions live from onCreate to onDestroy, and the render subscription and binding live from
 * onViewCreated to onDestroyView.
 */
package com.ixlebex.assets.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.alloy.widget.AlloyButtonFlat
import com.ixlebex.android.components.extensions.handleNavigationResult
import com.ixlebex.android.components.picker.NestedElementsPicker
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.components.picker.locations.fragments.LocationsPickerDialog
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.R
import com.ixlebex.assets.adapters.CreateAssetEpoxyController
import com.ixlebex.assets.barcode.ScannerResult
import com.ixlebex.assets.databinding.CreateAssetFragmentBinding
import com.ixlebex.assets.di.CategoryPickerEvents
import com.ixlebex.assets.filters.mobius.Action
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.assets.filters.mobius.FilterEvent
import com.ixlebex.assets.interfaces.DatesDelegate
import com.ixlebex.assets.picker.AssetCategoriesPickerDialog
import com.ixlebex.assets.scanner.AssetsScannerContainerFragment
import com.ixlebex.assets.utils.CustomAttributesEpoxyHelper
import com.ixlebex.assets.viewmodels.AssetsHomeMobius
import com.ixlebex.assets.viewmodels.CreateAssetMobius
import com.ixlebex.assets.viewmodels.CreationAction
import com.ixlebex.assets.viewmodels.CreationEvent
import com.ixlebex.assets.viewmodels.CreationState
import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory
import com.ixlebex.assets.viewmodels.factories.CreateAssetViewModelFactory
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.SharedAssetConstants
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

@FragmentKey(CreateAssetFragment::class)
@ContributesMultibinding(boundType = Fragment::class, scope = ActivityScope::class)
class CreateAssetFragment @Inject constructor(
    val viewModelFactory: CreateAssetViewModelFactory,
    private val homeViewModelFactory: AssetsHomeViewModelFactory,
    private val datesDelegate: DatesDelegate,
    private val assetFiltersViewModelFactory: AssetFiltersViewModel.Factory,
    private val projectFlags: ProjectFlags,
) : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: CreateAssetFragmentBinding? = null
    private var customAttributesEpoxyHelper: CustomAttributesEpoxyHelper? = null
    private lateinit var epoxyController: CreateAssetEpoxyController

    /**
     * Holds subscriptions made in onCreate, so they survive view recreation and are cleared only
     * in onDestroy.
     */
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Holds subscriptions made in onViewCreated and is cleared in onDestroyView, so each new view
     * starts with one render subscription instead of stacking them.
     */
    private val viewDisposables by lazy { CompositeDisposable() }
    /**
     * Scoped to the navigation graph, not this fragment, so the draft outlives the screen and is
     * shared with other destinations in that graph.
     */
    private val viewModel: CreateAssetMobius by navGraphViewModels(R.id.navigation_assets) { viewModelFactory }
    private val homeMobius: AssetsHomeMobius by navGraphViewModels(R.id.navigation_assets) { homeViewModelFactory }
    private val navController by lazy { findNavController() }
    private val assetFiltersViewModel: AssetFiltersViewModel by navGraphViewModels(R.id.navigation_assets) { assetFiltersViewModelFactory }
    private val binding: CreateAssetFragmentBinding get() = _binding!!

    /**
     * Both picker event sources are read in onCreate through bindObservables, so injection must
     * finish before onCreate runs or the lateinit access throws.
     */
    @CategoryPickerEvents
    @Inject
    lateinit var categoryPickerEvents: NestedElementsPickerEvents
    @Inject
    lateinit var locationPickerEvents: NestedElementsPickerEvents

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindObservables()
    }

    /*
    Listening to barcodes result
     */
    private fun setupBarcodeDetectionListener() {
        // Uses the same request key that openBarcodeFragment passes to the scanner, which is how
        // the scan result is routed back here.
        handleNavigationResult<Bundle>("barcode_request_creation", false) { bundle ->
            val targetCustomAttrId = AssetsScannerContainerFragment.getTargetCustomAttr(bundle)
            // A missing result ends the handler with no action.
            val result = AssetsScannerContainerFragment.getBarcodeResult(bundle) ?: return@handleNavigationResult

            // Only barcode results with non-empty content are used; any other scanner result or an
            // empty barcode is ignored.
            if (result is ScannerResult.BarcodeResult && result.content.isNotEmpty()) {
                // A target custom attribute in the result bundle means the scan was started for
                // that attribute, so the value goes there; without one it is treated as a barcode
                // for the asset itself.
                targetCustomAttrId?.let {
                    viewModel.action(CreationAction.AssignBarcodeToCustomAttr(it, result))
                } ?: run {
                    viewModel.action(CreationAction.BarcodeDetected(result.content))
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = CreateAssetFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureToolbar()

        customAttributesEpoxyHelper = CustomAttributesEpoxyHelper(requireContext(), true, datesDelegate)

        // The helper is kept in a field and also handed to the controller, so both work with the
        // same instance.
        epoxyController = CreateAssetEpoxyController(requireContext(), viewModel, datesDelegate, customAttributesEpoxyHelper!!)

        binding.recyclerView.setItemSpacingPx(resources.getDimensionPixelSize(R.dimen.asset_detail_items_spacing))
        binding.recyclerView.adapter = epoxyController.adapter

        // Errors are only logged; after an error the stream stops delivering states to this view.
        viewModel.renderDataStream
            .subscribe(this::updateState, Timber::e)
            .addTo(viewDisposables)

        // The callback is tied to this fragment's view lifecycle and is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            onBackButtonClicked()
        }

        // Sent after the render subscription exists, so any state produced in response is drawn.
        viewModel.action(CreationAction.CreationViewCreated)
        // Registered on every view creation, after the back callback and initial action.
        setupBarcodeDetectionListener()
    }

    private fun configureToolbar() {
        val toolbar = binding.appBarLayout.findViewById<Toolbar>(R.id.toolbar)
        toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_material_back_button)
        toolbar.inflateMenu(R.menu.menu_create_asset)
        toolbar.setTitle(R.string.create_asset)
        toolbar.setNavigationOnClickListener {
            onBackButtonClicked()
        }

        val toolbarActionItem = toolbar.menu.findItem(R.id.asset_create)

        // Safe cast: if the menu item's action view is not an AlloyButtonFlat, the create button
        // gets no text or click handler.
        val createAssetButton: AlloyButtonFlat? = toolbarActionItem.actionView as? AlloyButtonFlat
        createAssetButton?.setText(R.string.create)
        createAssetButton?.setOnClickListener {
            viewModel.action(CreationAction.CreateAsset)
        }
    }

    private fun onBackButtonClicked() {
        // Any difference from a freshly built default CreationState, as judged by its equals,
        // counts as unsaved input and asks before leaving.
        if (viewModel.currentState != CreationState()) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.discard_changes))
                .setMessage(getString(R.string.discard_changes_description))
                .setPositiveButton(getString(R.string.discard)) { _, _ ->
                    viewModel.action(CreationAction.ResetState)
                    // The state is reset first because the graph-scoped model would otherwise keep
                    // the discarded draft for the next visit to this screen.
                    navController.navigateUp()
                }
                .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                .show()
        } else {
            navController.navigateUp()
        }
    }

    /**
     * Called from onCreate, before any view exists, so events can arrive while there is no view.
     */
    private fun bindObservables() {
        viewModel.listenForCategoryPickerSelection(categoryPickerEvents).addTo(disposables)
        viewModel.listenForLocationPickerSelection(locationPickerEvents).addTo(disposables)
        viewModel.listenForLocationRemoval(locationPickerEvents).addTo(disposables)

        viewModel.eventRelay
            .subscribe(this::processEvent, Timber::e)
            .addTo(disposables)

        assetFiltersViewModel.eventRelay
            .subscribe(this::processFilterEvent, Timber::e)
            .addTo(disposables)
    }

    /**
     * The view subscriptions are cleared rather than disposed, so the same CompositeDisposable
     * accepts new ones when the view is recreated.
     */
    override fun onDestroyView() {
        _binding = null
        viewDisposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    @VisibleForTesting
    internal fun processEvent(event: CreationEvent) {
        // Asset creation is not finished here: the uid goes to the filters model, and navigation
        // happens only when processFilterEvent receives its reply.
        when (event) {
            is CreationEvent.OnCategoryPickerClicked -> showCategoryPicker(event.selectedElement)
            is CreationEvent.OnLocationPickerClicked -> showLocationPicker(event.selectedElement)
            is CreationEvent.OpenBarcodeFragment -> openBarcodeFragment()
            is CreationEvent.OnAssetCreated -> handleAssetCreatedWithFilters(event.uid)
            is CreationEvent.OnAssetNameLengthExceeded -> showAlertNameExceeded()
            is CreationEvent.ScanForCustomAttribute -> openBarcodeFragment(caName = event.caName)
        }
    }

    private fun showAlertNameExceeded() {
        // The limit shown is the last value of the allowed range; for a range of 1..80 the message
        // would report 80.
        val maxChars = SharedAssetConstants.validNameRange.last

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.asset_name_too_long))
            .setMessage(getString(R.string.asset_name_too_long_desc, maxChars))
            .setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    @VisibleForTesting
    internal fun processFilterEvent(filterEvent: FilterEvent) {
        // Only the created-asset reply matters here; every other filter event is dropped.
        when (filterEvent) {
            is FilterEvent.OpenCreatedAssetWithFilters -> onAssetCreated(filterEvent)
            else -> Unit
        }
    }

    private fun handleAssetCreatedWithFilters(uid: AssetUid) {
        assetFiltersViewModel.action(Action.HandleAssetCreated(uid))
    }

    /**
     * Passes the new asset and the filter built for it to the home model before going back, so the
     * previous screen can select it under that filter.
     */
    private fun onAssetCreated(creationEvent: FilterEvent.OpenCreatedAssetWithFilters) {
        homeMobius.action(
            com.ixlebex.assets.models.mobius.Action.SelectAssetRecentlyCreated(
                asset = creationEvent.assetUid,
                filterWithSearchModel = creationEvent.newFilter
            )
        )

        navController.navigateUp()
    }

    private fun showCategoryPicker(selectedElement: NestedElement?) {
        val fm = childFragmentManager

        // The tag lookup stops repeated clicks from stacking a second picker while one is already
        // shown.
        if (fm.findFragmentByTag(AssetCategoriesPickerDialog.TAG) == null) {
            hideKeyboard()
            // Created through the fragment factory, so the dialog is built the same way the system
            // would recreate it.
            val fragment = fm.fragmentFactory.instantiate(
                AssetCategoriesPickerDialog::class.java.classLoader!!,
                AssetCategoriesPickerDialog::class.java.name
            ) as AssetCategoriesPickerDialog

            // listOfNotNull turns a null selection into an empty vararg, so the picker opens with
            // nothing preselected.
            with(NestedElementsPicker) { fragment.attachArguments(true, false, *listOfNotNull(selectedElement).toTypedArray()) }
            fragment.show(fm, AssetCategoriesPickerDialog.TAG)
        }
    }

    private fun showLocationPicker(selectedElement: NestedElement?) {
        val fm = childFragmentManager

        // Same duplicate guard as the category picker, keyed on the location dialog tag.
        if (fm.findFragmentByTag(LocationsPickerDialog.TAG) == null) {
            hideKeyboard()
            val fragment = fm.fragmentFactory.instantiate(
                LocationsPickerDialog::class.java.classLoader!!,
                LocationsPickerDialog::class.java.name
            ) as LocationsPickerDialog

            with(NestedElementsPicker) { fragment.attachArguments(true, false, *listOfNotNull(selectedElement).toTypedArray()) }
            fragment.show(fm, LocationsPickerDialog.TAG)
        }
    }

    /**
     * With caName null the scan fills the asset's own barcode; with a name the scanner carries it
     * as the target custom attribute, which the result listener reads back.
     */
    private fun openBarcodeFragment(caName: String? = null) {
        hideKeyboard()
        val isCreatingAsset = true
        navController.navigate(
            CreateAssetFragmentDirections.openAssetsScannerFragment(
                requestKey = "barcode_request_creation",
                isSearchingAssets = !isCreatingAsset,
                forceSingleScanning = false,
                targetCustomAttribute = caName
            )
        )
    }

    @VisibleForTesting
    internal fun updateState(state: CreationState) {
        // Hands the whole state to the Epoxy controller, which rebuilds the list models from it.
        epoxyController.setData(state)
    }
}

/**
 * Same value as the request key written out in setupBarcodeDetectionListener and
 * openBarcodeFragment.
 */
private const val BARCODE_LISTENER_REQUEST_KEY = "barcode_request_creation"
