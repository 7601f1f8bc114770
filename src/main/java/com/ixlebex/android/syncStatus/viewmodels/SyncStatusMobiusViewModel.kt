/*
 * Holds the state, messages and factory for a sync status screen built on MobiusViewModel. The
 * view model starts from an empty State with Effect.Init as its starting effect, and passes the
 * injected SyncStatusUpdater and SyncStatusProcessor to the base class. Action subclasses carry
 * loaded upload, download and project metadata, plus user choices such as page position and
 * discarded items. Effect subclasses name work to start, and Event subclasses describe navigation
 * to an entity or to a project's details.
 */
package com.ixlebex.android.syncStatus.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.push.tasks.UploadItem
import com.ixlebex.android.syncStatus.adapters.SyncDownloadDisplayItem
import com.ixlebex.pgfoundation.domain.models.push.PushOperationEntityType
import javax.inject.Inject

/**
 * The identity lambda works because the fourth type parameter is State itself, so the state is
 * used as is, with no separate model to map to.
 */
class SyncStatusMobiusViewModel(
    syncStatusProcessor: SyncStatusProcessor,
    updater: SyncStatusUpdater
) : MobiusViewModel<SyncStatusMobiusViewModel.Action,
    SyncStatusMobiusViewModel.Effect, SyncStatusMobiusViewModel.State,
    SyncStatusMobiusViewModel.State, SyncStatusMobiusViewModel.Event>(
    State(),
    setOf(Effect.Init),
    updater,
    syncStatusProcessor,
    { it }
) {
    // All defaults describe nothing loaded yet. The three hasLoaded flags let metadata, download
    // and upload data arrive in any order and be tracked separately. lastDiscardDownloadItemId
    // uses 0 rather than null when there is no value.
    data class State(
        val projectsMetadata: Map<String, ProjectMetadata> = emptyMap(),
        val hasLoadedProjectsMetadata: Boolean = false,
        val hasLoadedDownloadItemsData: Boolean = false,
        val hasLoadedUploadItemsData: Boolean = false,
        val hasPgFailedDownloads: Boolean = false,
        val pgDownloadingProjectsCount: Int = 0,
        val hasAcsFailedDownloads: Boolean = false,
        val hasFailedUploads: Boolean = false,
        val failedProjectsUploadCount: Int = 0,
        val pagePosition: Int = 0,
        val uploadItems: List<UploadItem> = emptyList(),
        val projectUploadItems: List<ProjectUploadItem> = emptyList(),
        val downloadItems: List<SyncDownloadDisplayItem> = emptyList(),
        val projectDownloadItems: List<ProjectDownloadItem> = emptyList(),
        val lastDiscardUploadItem: UploadItem? = null,
        val lastDiscardDownloadItemId: Long = 0,
        val isLastDiscardItemFromMenu: Boolean = false
    )

    sealed class Event {
        data class NavigateToEntity(val entity: PushOperationEntityType) : Event()
        data class ShowDownloadsProjectDetails(
            val projectUid: String,
            val projectName: String
        ) : Event()

        data class ShowUploadsProjectDetails(
            val projectUid: String,
            val projectName: String
        ) : Event()
    }

    sealed class Effect {
        object Init : Effect()
        object InitDownloads : Effect()
    }

    sealed class Action {
        object InitDownloads : Action()
        data class SetCurrentPagePosition(val pagePosition: Int) : Action()
        data class SetDownloadItemsData(
            val downloadItems: List<SyncDownloadDisplayItem>,
            val projectDownloadItems: List<ProjectDownloadItem>,
            val hasFailedAcsDownloads: Boolean
        ) : Action()

        /**
         * Carries the project's uid and name together so a details view can be titled without
         * looking up projectsMetadata.
         */
        data class SetDownloadsSelectedProject(val projectUid: String, val projectName: String) :
            Action()

        data class SetHasFailedResourceDownloads(
            val hasFailedResourceDownloads: Boolean,
            val downloadingProjectsCount: Int
        ) : Action()

        data class SetLastDiscardDownloadItemId(val itemId: Long) : Action()
        /**
         * The item is nullable, so this action can also set lastDiscardUploadItem to null.
         * isFromMenu is stored as isLastDiscardItemFromMenu.
         */
        data class SetLastDiscardUploadItem(val item: UploadItem?, val isFromMenu: Boolean) :
            Action()

        data class SetProjectsMetadata(val projectsMetadata: Map<String, ProjectMetadata>) : Action()
        data class SetUploadItemsData(
            val uploadItems: List<UploadItem>,
            val projectUploadItems: List<ProjectUploadItem>,
            val hasFailedUploads: Boolean,
            val failedProjectsUploadCount: Int
        ) : Action()

        data class SetUploadsSelectedProject(val projectUid: String, val projectName: String) :
            Action()

        data class OnUploadItemClicked(val item: UploadItem) : Action()
    }

    data class ProjectMetadata(val name: String, val mode: ProjectMode)

    // The counters are var fields in a data class, so equals and hashCode change as they grow.
    // Postfix ++ makes increaseErrors return the old value: from 0 it returns 0 and leaves
    // uploadErrors at 1.
    data class ProjectUploadItem(
        val projectUid: String,
        val projectName: String,
        var uploadErrors: Int = 0,
        var pendingChanges: Int = 0
    ) {
        fun increaseErrors() = uploadErrors++
        fun increasePendingChanges() = pendingChanges++
    }

    // Mirrors ProjectUploadItem for downloads, with the same mutable counters and the same
    // old-value return from each increase call.
    data class ProjectDownloadItem(
        val projectUid: String,
        val projectName: String,
        var downloadErrors: Int = 0,
        var pendingChanges: Int = 0
    ) {
        fun increaseErrors() = downloadErrors++
        fun increasePendingChanges() = pendingChanges++
    }

    class Factory @Inject constructor(
        private val syncStatusProcessor: SyncStatusProcessor,
        private val updater: SyncStatusUpdater
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a SyncStatusMobiusViewModel. The unchecked cast
         * fails at runtime if the caller asks for an unrelated ViewModel type.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SyncStatusMobiusViewModel(syncStatusProcessor, updater) as T
        }
    }
}
