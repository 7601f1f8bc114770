/*
 * Shows one asset's details in a RecyclerView fed by an Epoxy controller, driven by a Mobius view
 * model shared through getAssetsViewModel. The view model's renderDataStream flows into
 * updateState, which sets the edit permission and passes asset info and statuses to the
 * controller. Its eventRelay flows into processEvent, which opens category or location picker
 * dialogs, model or sheet viewers, a linked-sheet chooser, or error notices. Picker selections
 * return to the view model through the injected picker event streams. Every subscription goes into
 * one CompositeDisposable that is cleared in onDestroyView, along with the binding.
 */
package com.ixlebex.assets.fragments

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.components.lmv.LmvIntentBuilderFactory
import com.ixlebex.android.components.navigation.facades.AssetDetailFacadeArgs
import com.ixlebex.android.components.navigation.facades.NavigationHelperFacade
import com.ixlebex.android.components.picker.NestedElementsPicker
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.components.picker.locations.fragments.LocationsPickerDialog
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.documents.model.toDomain
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.R
import com.ixlebex.assets.adapters.AssetDetailEpoxyController
import com.ixlebex.assets.databinding.AssetDetailFragmentBinding
import com.ixlebex.assets.databinding.ItemAssetLinkedSheetBinding
import com.ixlebex.assets.di.CategoryPickerEvents
import com.ixlebex.assets.interfaces.DatesDelegate
import com.ixlebex.assets.modelViewer.ModelOpenerRequest
import com.ixlebex.assets.models.AssetErrorSource
import com.ixlebex.assets.models.mobius.Action
import com.ixlebex.assets.models.mobius.Event
import com.ixlebex.assets.models.mobius.RenderData
import com.ixlebex.assets.picker.AssetCategoriesPickerDialog
import com.ixlebex.assets.utils.AssetsErrorNotifier
import com.ixlebex.assets.utils.CustomAttributesEpoxyHelper
import com.ixlebex.assets.utils.getAssetsViewModel
import com.ixlebex.assets.viewmodels.AssetsHomeMobius
import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetMarkupModel
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.lang.ref.WeakReference
import javax.inject.Inject
import timber.log.Timber

/**
 * Built by constructor injection and bound under its own class key in the fragment multibinding.
 * The three lateinit fields below are field-injected and must be set before onViewCreated
 * subscribes to them.
 */
@FragmentKey(AssetDetailFragment::class)
@ContributesMultibinding(boundType = Fragment::class, scope = ActivityScope::class)
open class AssetDetailFragment @Inject constructor(
    private val viewModelFactory: AssetsHomeViewModelFactory,
    private val customAttributesHelper: CustomAttributesHelper,
    private val datesDelegate: DatesDelegate,
    private val navigationHelper: NavigationHelperFacade,
    private val projectUid: ProjectUid,
    private val lvmBuilderFactory: LmvIntentBuilderFactory,
    private val projectFlags: ProjectFlags
) : Fragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; the binding getter throws outside
     * that window.
     */
    private var _binding: AssetDetailFragmentBinding? = null

    protected val binding
        get() = _binding!!

    protected val assetDetailArgs: AssetDetailFacadeArgs by navArgs()

    /**
     * Lazy, so one instance survives view recreation. onDestroyView calls clear rather than
     * dispose, which leaves it usable for the next onViewCreated.
     */
    protected val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * First read in onViewCreated; useParentNavController is passed to getAssetsViewModel, so the
     * instance obtained depends on the navigation arguments.
     */
    protected val viewModel: AssetsHomeMobius by lazy {
        getAssetsViewModel(useParentNavController, viewModelFactory)
    }

    /**
     * Assigned in onViewCreated before the render subscription that calls updateState, which reads
     * it.
     */
    private lateinit var epoxyController: AssetDetailEpoxyController

    /**
     * Kept so updateState can pass the edit flag; the controller receives the same instance as
     * non-null.
     */
    private var customAttributesEpoxyHelper: CustomAttributesEpoxyHelper? = null

    @Inject
    lateinit var assetsErrorNotifier: AssetsErrorNotifier

    @Inject
    @CategoryPickerEvents
    lateinit var categoryPickerEvents: NestedElementsPickerEvents

    @Inject
    lateinit var locationPickerEvents: NestedElementsPickerEvents

    /**
     * True when the asset is referenced from another entity or opened from systems. For example,
     * an empty referencedEntityUid with navigatingFromSystems false gives false.
     */
    private val useParentNavController: Boolean
        get() = assetDetailArgs.referencedAssetArgs.let {
            it.referencedEntityUid.isNotEmpty() || it.navigatingFromSystems
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the container is attached by the fragment machinery.
        _binding = AssetDetailFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created before the controller because the controller takes it as a non-null argument.
        customAttributesEpoxyHelper = CustomAttributesEpoxyHelper(requireContext(), datesDelegate = datesDelegate)
        epoxyController = AssetDetailEpoxyController(
            context = requireContext(),
            viewModel,
            customAttributesHelper,
            datesDelegate,
            customAttributesEpoxyHelper = customAttributesEpoxyHelper!!,
            itemsSpacing = resources.getDimensionPixelSize(R.dimen.asset_detail_items_spacing),
            embedder = assetDetailArgs.referencedAssetArgs.embedder
        )

        binding.recyclerView.adapter = epoxyController.adapter

        // Errors are only logged, and an error ends this subscription, so later render data would
        // not reach the screen.
        viewModel.renderDataStream
            .subscribe({ updateState(renderData = it) }, { Timber.e(it) })
            .addTo(disposables)

        // Called after the render subscription, so the event relay and picker listeners are wired
        // only once a view exists.
        bindObservables()
    }

    private fun bindObservables() {
        viewModel.eventRelay
            .subscribe({ processEvent(it) }, { Timber.e(it) })
            .addTo(disposables)

        listenCategoryPickerEvents()
        listenLocationPickerEvents()
    }

    private fun listenCategoryPickerEvents() {
        // The returned Disposable is added so listening for picker selections stops with the view.
        viewModel.listenForCategoryPickerSelection(categoryPickerEvents)
            .addTo(disposables)
    }

    private fun listenLocationPickerEvents() {
        viewModel.listenForLocationPickerSelection(locationPickerEvents)
            .addTo(disposables)
    }

    private fun showCategoryPicker(selectedElement: NestedElement?) {
        // The tag guard skips showing when a dialog with this tag already exists, so repeated
        // clicks do not stack pickers.
        childFragmentManager
            .takeIf { it.findFragmentByTag(AssetCategoriesPickerDialog.TAG) == null }
            ?.run {
                hideKeyboard()
                (fragmentFactory.instantiate(
                    AssetCategoriesPickerDialog::class.java.classLoader!!,
                    AssetCategoriesPickerDialog::class.java.name
                ) as AssetCategoriesPickerDialog)
                    .apply {
                        with(NestedElementsPicker) {
                            // Single selection with no clear button. listOfNotNull turns a null
                            // selection into an empty array and a present one into a one-element
                            // array.
                            attachArguments(
                                isSingleSelection = true,
                                showClearButton = false,
                                selectedElements = *listOfNotNull(selectedElement).toTypedArray()
                            )
                        }
                        // this@run is the child FragmentManager, and the tag matches the one
                        // checked by the guard.
                        show(this@run, AssetCategoriesPickerDialog.TAG)
                    }
            }
    }

    /**
     * Same flow as showCategoryPicker, using the location dialog and its tag.
     */
    private fun showLocationPicker(selectedElement: NestedElement?) {
        childFragmentManager
            .takeIf { it.findFragmentByTag(LocationsPickerDialog.TAG) == null }
            ?.run {
                hideKeyboard()
                (fragmentFactory.instantiate(
                    LocationsPickerDialog::class.java.classLoader!!,
                    LocationsPickerDialog::class.java.name
                ) as LocationsPickerDialog)
                    .apply {
                        with(NestedElementsPicker) {
                            attachArguments(
                                isSingleSelection = true,
                                showClearButton = false,
                                selectedElements = *listOfNotNull(selectedElement).toTypedArray()
                            )
                        }
                        show(this@run, LocationsPickerDialog.TAG)
                    }
            }
    }

    /**
     * Only six events act here; every other listed event maps to Unit, so this screen ignores it.
     */
    private fun processEvent(event: Event) {
        when (event) {
            is Event.OnCategoryClicked -> showCategoryPicker(event.selectedElement)
            is Event.OnLocationClicked -> showLocationPicker(event.selectedElement)
            is Event.ShowUnknownError -> handleUnknownError(event.source)
            is Event.OpenModelViewer -> openModelViewer(event.data)
            is Event.OpenSheetViewer -> openSheetViewer(event.data)
            is Event.OpenSheetSelector -> showSheetSelectorDialog(event.sheets)
            is Event.BulkActionsExecuted,
            is Event.LoadingMoreChanged,
            Event.OpenScanFragmentForReading,
            is Event.SetupCreateAssetButton,
            is Event.SetupToolbarAllowedActions,
            is Event.ShowRemoveReferenceDialog,
            Event.OnReferenceRemoved,
            Event.PopBackStack,
            is Event.ScanForCustomAttribute,
            is Event.NavigateToSystem,
            is Event.LoadingSystem,
            is Event.AssetViewableInfoFetched,
            is Event.NotifyAssetsByModel,
            Event.AssetFoundByBarcode,
            Event.AssetFoundByNFC,
            Event.AssetFoundByDeeplink,
            Event.DeepLinkAssetNotFound,
            Event.LoadingAsset,
            Event.NoAssetMatchingBarcode,
            Event.OpenScanFragmentForSearching -> Unit
        }
    }

    private fun showSheetSelectorDialog(sheets: List<AssetMarkupModel>) {
        // Picking a row sends OpenSheetWithMarkup to the view model instead of opening the sheet
        // directly. The listener holds the fragment weakly, so the open dialog does not keep it
        // alive.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.sheets)
            .setAdapter(LinkedSheetsAdapter(requireContext(), sheets), WeakOnDismissListener(this, sheets))
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun handleUnknownError(errorSource: AssetErrorSource) {
        // Skips the notice once the fragment is detached or being removed.
        if (isAdded && !isRemoving) {
            // Matches on enum names; any other source shows nothing.
            when (errorSource.name) {
                AssetErrorSource.ASSET_UPDATE.name -> assetsErrorNotifier.showErrorUpdatingAssetField()
                AssetErrorSource.FETCH_STATUS_SET_BY_CATEGORY.name -> assetsErrorNotifier.showErrorFetchingStatusSetByCategory()
                else -> Unit
            }
        }
    }

    private fun updateState(renderData: RenderData) {
        // Null permissions count as no edit rights. The helper gets the same flag before setData,
        // so rows built by that call use it.
        epoxyController.canEditAssetDetails = renderData.userPermissions?.canUpdateAssets ?: false
        customAttributesEpoxyHelper?.canEditAssetDetails = epoxyController.canEditAssetDetails
        epoxyController.setData(renderData.selectedAssetInfo, renderData.selectedAssetStatuses)
    }

    private fun openModelViewer(modelData: ModelOpenerRequest) {
        // The document is converted to its domain form with this project's uid, and the
        // preselected element id is passed through unchanged.
        navigationHelper.openLmvWithSelectedElement(requireContext(), modelData.document.toDomain(projectUid), modelData.preselectedElementId)
    }

    private fun openSheetViewer(data: AssetMarkupModel) {
        // Only the sheet and annotation uid strings are passed to navigation.
        navigationHelper.openSheetWithAssetMarkupSelected(requireContext(), data.sheetUid.uidString, data.annotationUid.uidString)
    }

    /**
     * position indexes the same sheets list the adapter shows, so row n opens sheets[n]. If the
     * fragment has already been collected, the click does nothing.
     */
    private class WeakOnDismissListener(fragment: AssetDetailFragment, val sheets: List<AssetMarkupModel>) : DialogInterface.OnClickListener {
        private val weakReference = WeakReference(fragment)
        override fun onClick(dialog: DialogInterface, position: Int) {
            weakReference.get()?.viewModel?.action(Action.OpenSheetWithMarkup(sheets[position]))
        }
    }

    private class LinkedSheetsAdapter(context: Context, sheets: List<AssetMarkupModel>) : ArrayAdapter<AssetMarkupModel>(context, R.layout.item_asset_linked_sheet, sheets) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row is rebound rather than inflated again; a new row is inflated without
            // attaching it to the parent.
            val binding = convertView?.let { ItemAssetLinkedSheetBinding.bind(it) }
                ?: ItemAssetLinkedSheetBinding.inflate(LayoutInflater.from(context), parent, false)

            // A null item leaves the label text null.
            binding.assetLinkedSheetName.text = getItem(position)?.getPlacementDisplayName()
            return binding.root
        }
    }

    override fun onDestroyView() {
        // Clearing first stops any later emission from calling updateState or processEvent after
        // the view is gone.
        disposables.clear()
        _binding = null
        super.onDestroyView()
    }
}
