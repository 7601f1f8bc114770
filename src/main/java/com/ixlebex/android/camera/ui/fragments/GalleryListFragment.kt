/*
 * Shows the media of one directory in a two-column grid and lets the user select and delete items
 * or finish capturing. A view model built from the navigation argument exposes two state values,
 * selection mode and the media list; the fragment collects both while resumed and redraws the
 * toolbar, adapter and empty state from them. Taps and long presses on items go back to the view
 * model rather than changing the UI directly. Back leaves selection mode first and only then
 * passes the press on.
 */
package com.ixlebex.android.camera.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.OnBackPressedCallback
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrinex.analyticslib.AnalyticsEvents
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.camera.R
import com.ixlebex.android.camera.databinding.FragmentListGalleryBinding
import com.ixlebex.android.camera.ui.adapters.GalleryListAdapter
import com.ixlebex.android.camera.ui.model.GalleryListSelectable
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesMultibinding
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlinx.coroutines.launch

@FragmentKey(clazz = GalleryListFragment::class)
@ContributesMultibinding(scope = ProjectScope::class, boundType = Fragment::class)
class GalleryListFragment @Inject constructor(
    private val analytics: ProjectScopedAnalyticsDatasource,
    private val listViewModelFactory: GalleryListViewModel.FactoryFactory,
    private val picasso: Picasso
) : Fragment(R.layout.fragment_list_gallery), GalleryListAdapter.Listener {

    /**
     * Set only while attached, and null if the host activity does not implement the callbacks, in
     * which case Done only logs the event.
     */
    private var activityCallback: CameraFragment.Callbacks? = null

    private val navArgs: GalleryListFragmentArgs by navArgs()

    /**
     * The factory receives the directory from the navigation arguments, so this view model serves
     * that one directory.
     */
    private val selectionViewModel: GalleryListViewModel by viewModels {
        listViewModelFactory.create(navArgs.mediaDirectory)
    }

    private val binding by viewBinding(FragmentListGalleryBinding::bind)

    /**
     * Built on first use; it holds this fragment as its item listener.
     */
    private val recyclerAdapter by lazy { GalleryListAdapter(this, picasso) }

    private val listColumns = 2

    /**
     * Returns true for the two handled items so the toolbar treats the click as consumed, and
     * false otherwise.
     */
    private val onMenuItemClickListener = Toolbar.OnMenuItemClickListener { item ->
        when (item.itemId) {
            R.id.item_done -> {
                analytics.logAnalyticsEvent(AnalyticsEvents.PhotoCaptureReviewDone())
                activityCallback?.capturingCompleted()
                true
            }

            R.id.item_delete -> {
                showDeleteDialog()
                true
            }

            else -> false
        }
    }

    private val onNavigationBackListener = View.OnClickListener {
        findNavController().navigateUp()
    }

    private val onNavigationCloseSelectionListener = View.OnClickListener {
        selectionViewModel.disableSelectionMode()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityCallback = context as? CameraFragment.Callbacks
        // Registered with this fragment as lifecycle owner, so it only receives presses while the
        // fragment is at least started and is dropped when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            onBackPressedReceived(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.inflateMenu(R.menu.gallery_list)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_left)

        with(binding.recyclerViewGallery) {
            layoutManager = GridLayoutManager(requireContext(), listColumns, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            adapter = recyclerAdapter
        }

        binding.toolbar.setOnMenuItemClickListener(onMenuItemClickListener)

        // Runs after the menu is inflated because both state handlers look up menu items.
        susbcribeViewModelStates()
    }

    override fun onDetach() {
        super.onDetach()
        activityCallback = null
    }

    override fun onItemLongClickListener(mediaItem: GalleryListSelectable) {
        selectionViewModel.enableSelectionMode(mediaItem.uri)
    }

    override fun onItemClickListener(mediaItem: GalleryListSelectable) {
        selectionViewModel.toggleItem(mediaItem.uri)
    }

    private fun susbcribeViewModelStates() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view leaves RESUMED and starts again on return, so the
            // toolbar and list are rebuilt from the latest values.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    selectionViewModel
                        .selectionModeState
                        .collect { isEnabled -> onChangeSelectionMode(isEnabled) }
                }

                launch {
                    selectionViewModel
                        .mediaFileState
                        .collect(::onChangeMediaFileState)
                }
            }
        }
    }


    @VisibleForTesting
    fun onChangeMediaFileState(nullableData: List<GalleryListSelectable>?): Unit? {
        // Null means no data has arrived yet; the function then returns null instead of Unit, so a
        // test can tell whether the list was applied.
        val data = nullableData ?: return null

        recyclerAdapter.submitList(data)

        // Outside selection mode the title is cleared by onChangeSelectionMode, so it is only
        // refreshed here while selecting.
        if (selectionViewModel.selectionModeState.value) {
            binding.toolbar.title = getTitleName(data)
        }

        // Leave selection mode once nothing is selected anymore
        if (data.countSelected() == 0) {
            // Also reached when selection mode is already off; after deleting the only two
            // selected items the count is 0 and selection mode closes.
            selectionViewModel.disableSelectionMode()
        }

        binding.emptyState.isVisible = data.isEmpty()

        // Done is shown only when there is something to review and no selection is in progress.
        binding.toolbar.menu
            .findItem(R.id.item_done)
            .isVisible = data.isNotEmpty() && !selectionViewModel.selectionModeState.value

        return Unit
    }

    @VisibleForTesting
    fun onChangeSelectionMode(isEnabled: Boolean) {
        with(binding.toolbar) {
            setNavigationOnClickListener(
                if (isEnabled) onNavigationCloseSelectionListener
                else onNavigationBackListener
            )

            with(menu) {
                // Same rule as in onChangeMediaFileState, repeated because either value can change
                // first.
                findItem(R.id.item_done).isVisible =
                    !isEnabled && !selectionViewModel.mediaFileState.value.isNullOrEmpty()
                findItem(R.id.item_delete).isVisible = isEnabled
            }

            // With 3 items selected the title is the plural string for 3; leaving selection mode
            // sets null and removes the title.
            title = if (isEnabled) {
                getTitleName(selectionViewModel.mediaFileState.value)
            } else {
                null
            }
        }

        recyclerAdapter.onChangeSelectionMode(isEnabled)
    }

    private fun onBackPressedReceived(callback: OnBackPressedCallback) {
        if (selectionViewModel.selectionModeState.value) {
            selectionViewModel.disableSelectionMode()
        } else {
            // The callback removes itself before dispatching again so the press is not routed back
            // here and reaches the next handler or the activity's default.
            callback.remove()
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }


    private fun showDeleteDialog(): AlertDialog {
        // The count read when the dialog opens picks the plural message; nothing is deleted until
        // the positive button is pressed.
        val selectedCount = selectionViewModel.mediaFileState.value.countSelected()

        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.delete_file_dialog_title)
            .setMessage(
                resources.getQuantityString(
                    R.plurals.plural_photos_delete_selected,
                    selectedCount,
                    selectedCount
                )
            )
            .setNegativeButton(R.string.camera_cancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(R.string.delete_file) { _, _ ->
                selectionViewModel.deleteSelectedMedia()
            }
            .show()
    }

    private fun getTitleName(data: List<GalleryListSelectable>?): String {
        val countSelected = data.countSelected()

        return resources.getQuantityString(
            R.plurals.plural_photos_selected,
            countSelected,
            countSelected
        )
    }

    /**
     * A null list counts as zero selected, which closes selection mode and gives the zero plural
     * form.
     */
    private fun List<GalleryListSelectable>?.countSelected(): Int = this?.count(GalleryListSelectable::isSelected) ?: 0
}
