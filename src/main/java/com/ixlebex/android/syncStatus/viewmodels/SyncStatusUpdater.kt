/*
 * Reduces sync status screen actions into the next State through a Next.Builder, adding one-off
 * events and effects where needed. Most actions copy loaded data or selections into the current
 * state. Item taps and project selections leave state unchanged and add an event instead, and
 * InitDownloads adds an effect. Taps on failed uploads are also reported to analytics.
 */
package com.ixlebex.android.syncStatus.viewmodels

import com.ixlebex.android.analytics.SyncStatusAnalytics
import com.ixlebex.android.domain.di.UserScope
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.android.push.tasks.UploadItem
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel.Action
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel.Effect
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel.Event
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel.State
import javax.inject.Inject

@UserScope
class SyncStatusUpdater @Inject constructor(
    private val analytics: SyncStatusAnalytics
) : NextUpdater<State, Action, Effect, Event> {

    override fun Next.Builder<State, Effect, Event>.next(
        action: Action
    ): State {
        // This when has no else branch, so each new Action subtype needs a branch here. Every
        // branch returns either currentState or a copy of it.
        return when (action) {
            is Action.SetCurrentPagePosition -> currentState.copy(
                pagePosition = action.pagePosition,
            )
            is Action.SetUploadItemsData -> currentState.copy(
                hasLoadedUploadItemsData = true,
                hasFailedUploads = action.hasFailedUploads,
                failedProjectsUploadCount = action.failedProjectsUploadCount,
                uploadItems = action.uploadItems,
                projectUploadItems = action.projectUploadItems,
            )
            is Action.SetProjectsMetadata -> currentState.copy(
                projectsMetadata = action.projectsMetadata,
                hasLoadedProjectsMetadata = true,
            )
            is Action.SetDownloadItemsData -> currentState.copy(
                hasLoadedDownloadItemsData = true,
                hasAcsFailedDownloads = action.hasFailedAcsDownloads,
                downloadItems = action.downloadItems,
                projectDownloadItems = action.projectDownloadItems,
            )
            is Action.OnUploadItemClicked -> {
                // A NavigateToEntity event is added only for a Navigatable entity navigation. A
                // NonNavigatable item adds no event.
                val navigatable = action.item.entityNavigation as? UploadItem.EntityNavigation.Navigatable
                val didNavigate = if (navigatable != null) {
                    addEvent(Event.NavigateToEntity(navigatable.entityType))
                    true
                } else {
                    false
                }
                // Only failed items are reported, with didNavigate telling whether an event was
                // added. For example, a failed NonNavigatable item is reported with false.
                if (action.item.failed) {
                    analytics.reportUploadErrorTapped(action.item, didNavigate)
                }
                // State is unchanged; the tap's result lives only in the event and the analytics
                // call.
                currentState
            }
            is Action.SetLastDiscardUploadItem -> currentState.copy(
                lastDiscardUploadItem = action.item,
                isLastDiscardItemFromMenu = action.isFromMenu,
            )
            is Action.SetLastDiscardDownloadItemId -> currentState.copy(lastDiscardDownloadItemId = action.itemId)
            is Action.SetUploadsSelectedProject -> {
                addEvent(Event.ShowUploadsProjectDetails(action.projectUid, action.projectName))
                currentState
            }
            is Action.SetDownloadsSelectedProject -> {
                addEvent(Event.ShowDownloadsProjectDetails(action.projectUid, action.projectName))
                currentState
            }
            is Action.SetHasFailedResourceDownloads -> currentState.copy(
                hasPgFailedDownloads = action.hasFailedResourceDownloads,
                pgDownloadingProjectsCount = action.downloadingProjectsCount,
            )
            is Action.InitDownloads -> {
                addEffect(Effect.InitDownloads)
                currentState
            }
        }
    }

}
