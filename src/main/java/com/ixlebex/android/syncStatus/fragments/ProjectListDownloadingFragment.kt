/*
 * Renders the download side of the sync status screen as a sectioned list. It gets a view model
 * scoped to the host activity and asks it once, on creation, to initialise downloads. From onStart
 * it renders each throttled state on the main thread: it splits projects into an errors section
 * and a pending section, toggles the loader and empty views, and updates the tab title with the
 * download count. Tapping a project sends a selection action back to the same view model.
 */
package com.ixlebex.android.syncStatus.fragments

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.components.dialogs.TextDialogFragment
import com.ixlebex.android.dmodel.dao.ResourceDownloadDao
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.syncStatus.OnProjectDownloadItemClick
import com.ixlebex.android.syncStatus.adapters.ProjectDownloadSectionAdapter
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class ProjectListDownloadingFragment : SyncFragment<ProjectDownloadSectionAdapter>(), OnProjectDownloadItemClick {

    @Inject
    lateinit var mobiusFactory: SyncStatusMobiusViewModel.Factory
    private lateinit var syncStatusMobiusViewModel: SyncStatusMobiusViewModel
    @Inject
    lateinit var resourceDownloadDao: ResourceDownloadDao
    @Inject
    lateinit var preferences: Preferences
    @Inject
    lateinit var textDialogEvents: TextDialogFragment.TextInputEvents

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run first, because the factory used just below is a lateinit field and
        // reading it earlier throws UninitializedPropertyAccessException.
        IxleBexApp.getApp(requireContext()).userComponent.inject(this)

        // Scoped to the host activity, so other fragments that get it from the same activity and
        // factory share this instance and its state.
        syncStatusMobiusViewModel = ViewModelProvider(requireActivity(), mobiusFactory)
                .get(SyncStatusMobiusViewModel::class.java)

        adapter = ProjectDownloadSectionAdapter(requireActivity(), this)
        // Sent from onCreate rather than onStart, so it goes once per fragment creation and not on
        // every return to the foreground.
        syncStatusMobiusViewModel.dispatch(SyncStatusMobiusViewModel.Action.InitDownloads)
    }

    override fun onStart() {
        super.onStart()

        // With emitLast set to true, the newest pending state is still delivered when the stream
        // completes instead of being dropped. The empty view waits for hasLoadedProjectsMetadata,
        // so it does not appear before the first load finishes.
        syncStatusMobiusViewModel.renderDataStream
                // at most one update per second
                .throttleLatest(1000L, TimeUnit.MILLISECONDS, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state ->
                    showEmpty(state.downloadItems.isEmpty() && state.hasLoadedProjectsMetadata)

                    // A project with zero download errors goes to pending; any nonzero count, for
                    // example 2, puts it in the errors section.
                    val (typeSuccess, typeErrors) = state.projectDownloadItems
                            .partition { it.downloadErrors == 0 }

                    var showInitialLoader = false
                    // The loader shows only while metadata is unloaded and both lists are empty;
                    // once any project item arrives it is hidden, even if metadata is still
                    // loading.
                    if (!state.hasLoadedProjectsMetadata && typeSuccess.isEmpty() && typeErrors.isEmpty()) {
                        showInitialLoader = true
                    }
                    showInitialDataLoading(showInitialLoader)

                    // The errors section is staged before the pending one, and both are applied by
                    // the single confirm call after them.
                    adapter.addSectionToStaging(getString(R.string.sync_download_errors), typeErrors)
                    adapter.addSectionToStaging(getString(R.string.sync_pending_downloads), typeSuccess)
                    adapter.confirmStagedSections()
                    // The count comes from downloadItems, not from the per-project list that the
                    // sections are built from.
                    updateTitle(state.downloadItems.size, R.string.title_tab_downloading, 0)
                }
                .addTo(stopDisposables)
    }

    override fun onProjectSyncItemClicked(item: SyncStatusMobiusViewModel.ProjectDownloadItem) {
        // Only the project's uid and name are passed; the view model handles what selecting it
        // does.
        syncStatusMobiusViewModel.dispatch(
                SyncStatusMobiusViewModel.Action.SetDownloadsSelectedProject(item.projectUid, item.projectName))
    }
}
