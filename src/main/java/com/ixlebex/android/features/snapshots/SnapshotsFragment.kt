/*
 * Shows a project's snapshots, or only one sheet's when a sheet uid is passed, as a sectioned
 * thumbnail grid. The user can open a snapshot, or select several through an action mode and then
 * share or delete them. Snapshot maps from SnapshotRepository are staged into the adapter section
 * by section and then confirmed. The adapter's click streams drive navigation and the action mode,
 * and the fragment is its own action mode callback and toggle listener. Selected positions are
 * kept in saved state, and subscriptions live in one CompositeDisposable that is cleared with the
 * view.
 */
package com.ixlebex.android.features.snapshots

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.adapters.SelectableSectionRecyclerAdapter
import com.ixlebex.android.adapters.ThumbnailAdapter
import com.ixlebex.android.adapters.ThumbnailModel
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.components.utils.FileExport
import com.ixlebex.android.controllers.project.ProjectViewModel
import com.ixlebex.android.databinding.FragmentSnapshotsBinding
import com.ixlebex.android.dmodel.CacheHelper
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.dmodel.dao.SheetDao
import com.ixlebex.android.extensions.viewModel
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.views.ContentWrappingTextView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import java.io.File

class SnapshotsFragment: Fragment(), ActionMode.Callback, SelectableSectionRecyclerAdapter.ToggleListener<ThumbnailModel> {

    object Args {
        const val PROJECT_UID = "PROJECT_UID"
        const val SHEET_UID = "SHEET_UID"
    }

    companion object {
        @JvmStatic
        fun newInstance(projectUid: String, sheetUid: String?) = SnapshotsFragment().apply {
            arguments = Bundle().apply {
                putString(Args.PROJECT_UID, projectUid)
                sheetUid?.let { putString(Args.SHEET_UID, sheetUid) }
            }
        }
    }

    private val app: IxleBexApp by lazy {
        IxleBexApp.getApp(requireContext())
    }
    private val projectUid: String by lazy {
        // Throws if the fragment has no arguments or the project uid is missing, because the cast
        // is to a non-null String.
        requireArguments().get(Args.PROJECT_UID) as String
    }
    private val sheetUid: String? by lazy {
        requireArguments().get(Args.SHEET_UID) as String?
    }
    /**
     * The view model is built by its Factory for this project, with the project uid as tag and the
     * activity as scope.
     */
    private val projectViewModel by viewModel<ProjectViewModel> {
        tag = projectUid
        scope = requireActivity()
        ProjectViewModel.Factory(app, projectUid).create(ProjectViewModel::class.java)
    }

    private val sheetDao: SheetDao by lazy {
        app.daoFactory.sheetDao
    }
    private val analytics: ProjectAnalyticsFacade by lazy {
        app.getProjectComponent(projectUid).analytics
    }
    private val snapshotRepository: SnapshotRepository by lazy {
        SnapshotRepository(app)
    }

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Bundle key under which selected adapter positions survive recreation.
     */
    private val SAVED_POSITIONS = "SAVED_POSITIONS"

    private lateinit var adapter: ThumbnailAdapter

    private var actionMode: ActionMode? = null

    private var _binding: FragmentSnapshotsBinding? = null

    /**
     * Only valid between onCreateView and onDestroyView; any other access throws because of the
     * non-null assertion.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call onCreateOptionsMenu and onOptionsItemSelected are not invoked for this
        // fragment.
        setHasOptionsMenu(true)
        _binding = FragmentSnapshotsBinding.inflate(inflater, container, false)

        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // fixme: all this logic could be moved to a presenter for testing
        sheetUid?.let {
            // Only when a sheet uid was given is the activity title replaced with that sheet's
            // name.
            sheetDao
                    .fetchByUid(it)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { sheet ->
                        requireActivity().title = getString(R.string.snapshots_title_sheet, sheet.name)
                    }.addTo(disposables)
        }

        // onCreateOptionsMenu and the action mode callbacks read this lateinit adapter, so they
        // depend on it having been created here.
        adapter = ThumbnailAdapter.forSquareItemLayout(requireContext())

        adapter
                .clickObservable
                .subscribe {
                    analytics.snapshots.view(projectUid, it.sheetUid)
                    SnapshotDetailActivity.startActivity(requireActivity(), projectUid, it.uid, true)
                }
                .addTo(disposables)

        // A long click only starts the action mode; onCreateActionMode is what turns on selection
        // mode in the adapter.
        adapter
                .longClickObservable
                .subscribe {
                    (activity as AppCompatActivity).startSupportActionMode(this)
                }
                .addTo(disposables)

        // Restores a selection after recreation: selection mode is turned on, the saved positions
        // are selected, and the action mode is reopened so its title shows the count.
        savedInstanceState?.getIntegerArrayList(SAVED_POSITIONS)?.let {
            adapter.startSelectionMode(this)
            adapter.selectItems(it)
            (activity as AppCompatActivity).startSupportActionMode(this)
        }

        binding.recyclerView.adapter = adapter
        val layoutManager = GridLayoutManager(requireContext(), resources.getInteger(R.integer.image_grid_column_count))
        // Headers take the full row and thumbnails one cell; with three columns a header spans 3
        // and each thumbnail spans 1.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.isPositionHeader(position)) {
                    resources.getInteger(R.integer.image_grid_column_count)
                } else {
                    1
                }
            }
        }
        binding.recyclerView.layoutManager = layoutManager

        // Throws if there is no current user id. On each emission every map entry becomes a staged
        // section, and the staged sections are committed together.
        snapshotRepository.snapshotMap(projectUid, sheetUid, app.preferences.currentUserId!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    it.forEach { entry ->
                        adapter.addSectionToStaging(entry.key, convert(entry.value))
                    }
                    adapter.confirmStagedSections()
                    // The empty state view and the grid are shown in turn, depending on whether
                    // the adapter has any items.
                    binding.emptyStateView.visibility = (if (adapter.itemCount > 0) View.GONE else View.VISIBLE)
                    binding.recyclerView.visibility = (if (adapter.itemCount > 0) View.VISIBLE else View.GONE)

                    (activity as AppCompatActivity).supportInvalidateOptionsMenu()
                }.addTo(disposables)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The isInitialized check covers a save that happens before onViewCreated has created the
        // adapter; with no selection the key is removed so nothing is restored.
        if (::adapter.isInitialized && adapter.selectedCount > 0) {
            outState.putIntegerArrayList(SAVED_POSITIONS, adapter.selectedItemPositions)
        } else {
            outState.remove(SAVED_POSITIONS)
        }
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        adapter.startSelectionMode(this)
        // The mode is kept so itemToggled can invalidate it and refresh its title.
        actionMode = mode

        // Inflate menu resource.
        mode.menuInflater.inflate(R.menu.snapshot_multi, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // The count is passed twice: once to choose the plural form and once as the format
        // argument.
        mode.title = resources.getQuantityString(R.plurals.selected_count, adapter.selectedCount, adapter.selectedCount)
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        when (item.itemId) {
            // composeEmail reads the selected items at call time, before finish stops selection
            // mode, so the selection is captured first.
            R.id.menu_export -> {
                composeEmail()
                mode.finish()
            }

            // Delete does not finish the mode here; finishing happens only after the user
            // confirms.
            R.id.menu_delete -> {
                if (adapter.selectedCount > 0) {
                    // Wait to finish actionMode till dialog completes.
                    buildConfirmDeleteSnapshotDialog(mode)
                }
            }
        }
        // Returns true for every item, including ids that neither branch handles.
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        // Leaving the action mode by any route ends selection mode and drops the stored reference.
        adapter.stopSelectionMode()
        actionMode = null
    }

    /**
     * Cancel keeps the action mode and selection as they are; the positive button deletes the
     * selection as it is when pressed, then finishes the mode.
     */
    private fun buildConfirmDeleteSnapshotDialog(mode: ActionMode) {
        MaterialAlertDialogBuilder(requireContext())
            .setView(ContentWrappingTextView.forAlertDialog(requireContext(), R.string.confirm_snapshots_delete))
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.menu_delete_caps) { _, _ ->
                deleteSnapshots(adapter.selectedSortedItems)
                mode.finish()
            }
            .show()
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the container usable, so a recreated view can add new
        // subscriptions to it.
        disposables.clear()
        _binding = null
        super.onDestroyView()
    }

    private fun deleteSnapshots(selectedSnapshots: List<ThumbnailModel>) {
        // Destructuring takes the first, second and sixth components of ThumbnailModel, which
        // convert fills with uid, title and sheetUid.
        selectedSnapshots.forEach { (uid, title, _, _, _, sheetUid) ->
            analytics.snapshots.delete(projectUid, sheetUid)

            snapshotRepository.delete(uid, projectUid, title)
        }
    }

    /**
     * Share the selected snapshot file(s) with a default subject and message.
     */
    // fixme: move to presenter, if warranted
    private fun composeEmail() {
        // zip pairs the project's first emission with the selection captured now, and take(1)
        // keeps the share to a single run. An empty selection returns false and shares nothing.
        Flowable.zip(projectViewModel.project, Flowable.just(adapter.selectedSortedItems),
                        BiFunction<Project, MutableList<ThumbnailModel>, Boolean> { project: Project, snapshots ->
                            val filesToAttach: MutableList<File> = ArrayList<File>()
                            val sheetTitles = StringBuffer()
                            val addedSheetUids: MutableSet<String?> = HashSet<String?>()
                            if (snapshots.isEmpty()) {
                                return@BiFunction false
                            }

                            // Capture requested snapshot files and citation list.
                            snapshots.forEach {
                                // analytics
                                analytics.snapshots.shareVia(projectUid, it.sheetUid)
                                // Both share and export are logged for each snapshot.
                                analytics.snapshots.export(projectUid, it.sheetUid)
                                // Capture sheet names not already added.
                                if (it.sheetUid != null && !addedSheetUids.contains(it.sheetUid)) {
                                    // Each sheet name is appended once, followed by "; ". Two
                                    // snapshots from sheet A and one from sheet B give "A; B; ".
                                    // If the sheet is not found, nothing is recorded, so a later
                                    // snapshot from that sheet tries the lookup again.
                                    CacheHelper.getSheet(it.sheetUid, requireContext())?.run {
                                        addedSheetUids.add(this.uid)
                                        sheetTitles.append(this.name)
                                        sheetTitles.append("; ")
                                    }
                                }
                                // Every selected snapshot's file is attached, even when several
                                // come from the same sheet.
                                filesToAttach.add(FileSystem(requireContext()).getLocalFile(it.sourceArgs.fileItem))
                            }

                            // Default email subject.
                            val subject = getString(R.string.share_snapshot_email_subject_project, project.name)

                            // Default message.
                            val message = getString(R.string.share_snapshot_body_snapshot,  project.name, sheetTitles)

                            // Subject and body name the project, and the body also carries the
                            // collected sheet titles.
                            FileExport(requireContext()).shareMultipleFiles(filesToAttach, subject, message)

                            // Will be ignored
                            return@BiFunction true
                        })
                        .take(1)
                        .subscribe()
                        .addTo(disposables)
    }

    /**
     * Arguments are passed in the order that deleteSnapshots' destructuring relies on.
     */
    private fun convert(snapshots: List<Snapshot>): List<ThumbnailModel> {
        return ArrayList<ThumbnailModel>().apply {
            snapshots.forEach {
                add(ThumbnailModel(
                    it.uid, it.title, it.userCreatedAt,
                    it.getThumbResourceFetcherArgs(requireContext()),
                    it.getSourceResourceFetcherArgs(requireContext()),
                    it.sheetUid))
            }
        }
    }

    override fun itemToggled(toggledItem: ThumbnailModel, selected: Boolean, position: Int) {
        if (selected) {
            // Analytics are logged only when an item is selected, with the count after the toggle;
            // every toggle invalidates the mode so onPrepareActionMode updates the title.
            analytics.snapshots.select(projectUid, adapter.selectedCount)
        }
        actionMode?.invalidate()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.snapshot, menu)
        // Select is hidden while the adapter has no items.
        menu.findItem(R.id.action_select).isVisible = (adapter.itemCount != 0)
    }

    /**
     * Select opens the same action mode as a long click; other items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.action_select) {
            (activity as AppCompatActivity).startSupportActionMode(this)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
}
