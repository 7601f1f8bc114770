/*
 * Renders the upload side of the sync status screen in the same way as the download list. Each
 * state from the activity-scoped view model is split by upload error count into an errors section
 * and a pending section, and the loader, empty view and tab title are updated every time. Unlike
 * the download list, it sends no initialisation action and renders every emitted state without
 * throttling or a scheduler switch. Tapping a project sends an upload selection action.
 */
package com.ixlebex.android.syncStatus.fragments

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.syncStatus.OnProjectUploadItemClick
import com.ixlebex.android.syncStatus.adapters.ProjectUploadSectionAdapter
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel

import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

class ProjectListUploadingFragment : SyncFragment<ProjectUploadSectionAdapter>(), OnProjectUploadItemClick {

    @Inject
    lateinit var mobiusFactory: SyncStatusMobiusViewModel.Factory
    private lateinit var syncStatusMobiusViewModel: SyncStatusMobiusViewModel
    private val app by lazy { IxleBexApp.getApp(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before the ViewModelProvider call, which reads the injected factory.
        IxleBexApp.getApp(requireContext()).userComponent.inject(this)

        // Same activity-scoped lookup as the download list, so both tabs in one activity observe
        // one view model.
        syncStatusMobiusViewModel = ViewModelProvider(requireActivity(), mobiusFactory)
                .get(SyncStatusMobiusViewModel::class.java)

        adapter = ProjectUploadSectionAdapter(requireActivity(), this)
    }

    override fun onStart() {
        super.onStart()

        // Every state is rendered as it arrives; the subscription is collected in stopDisposables.
        syncStatusMobiusViewModel.renderDataStream
                .subscribe { state ->
                    val pendingItems = state.projectUploadItems
                    // A project with uploadErrors of 0 is pending; any other count sends it to the
                    // errors section.
                    val (typeSuccess, typeErrors) = pendingItems
                            .partition { it.uploadErrors == 0 }

                    // True only while metadata is unloaded and no upload items exist yet.
                    showInitialDataLoading(!state.hasLoadedProjectsMetadata &&
                            typeSuccess.isEmpty() && typeErrors.isEmpty())

                    showEmpty(pendingItems.isEmpty() && state.hasLoadedProjectsMetadata)
                    // Errors are staged ahead of pending, then both are committed by
                    // confirmStagedSections.
                    adapter.addSectionToStaging(getString(R.string.sync_upload_errors), typeErrors)
                    adapter.addSectionToStaging(getString(R.string.sync_pending_uploads), typeSuccess)
                    adapter.confirmStagedSections()
                    // The title count uses uploadItems, while the empty check and the sections use
                    // projectUploadItems.
                    updateTitle(state.uploadItems.size, R.string.title_tab_uploading, 1)
                }
                .addTo(stopDisposables)
    }

    override fun onProjectSyncItemClicked(item: SyncStatusMobiusViewModel.ProjectUploadItem) {
        syncStatusMobiusViewModel.dispatch(
                SyncStatusMobiusViewModel.Action.SetUploadsSelectedProject(item.projectUid, item.projectName))
    }

}
