package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.project.list.compose.presentation.model.VisibleState
import com.ixlebex.android.project.list.compose.presentation.view.acc.ProgressDialogType
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.NoInternetDialogSource
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectDownloadDialogType
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectRemoveDialogArgs
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectUpdatesAvailableDialogType

class AccProjectListMobius(
    exceptionHandler: ExceptionHandler
) : MobiusViewModel<AccProjectListMobius.Action, AccProjectListMobius.Effect, AccProjectListMobius.State, AccProjectListMobius.RenderData, AccProjectListMobius.Event>(
    exceptionHandler = exceptionHandler
) {  
    /**
     * Every field defaults to Hidden, so DialogsStates() shows no dialog, and copy() with one
     * field set to Visible opens only that dialog.
     */
    data class DialogsStates(
        val projectDownload: VisibleState<ProjectDownloadDialogType> = VisibleState.Hidden,
        val projectDownloading: VisibleState<VisibleState.NoArgs> = VisibleState.Hidden,
        val projectUpdatesAvailable: VisibleState<ProjectUpdatesAvailableDialogType.Build> =
            VisibleState.Hidden,
        val projectSyncCancel: VisibleState<String> = VisibleState.Hidden,
        val projectSyncFailedTasks: VisibleState<List<String>> = VisibleState.Hidden,
        val projectSyncUnsuccessful: VisibleState<String> = VisibleState.Hidden,
        val projectRemove: VisibleState<ProjectRemoveDialogArgs> = VisibleState.Hidden,
        val progressDialog: VisibleState<ProgressDialogType> = VisibleState.Hidden,
        val mfaDialog: VisibleState<VisibleState.NoArgs> = VisibleState.Hidden,
        val notConnectedToInternet: VisibleState<NoInternetDialogSource> = VisibleState.Hidden,
        val maintenanceMode: VisibleState<VisibleState.NoArgs> = VisibleState.Hidden,
        val unusableExternalStorage: VisibleState<VisibleState.NoArgs> = VisibleState.Hidden
    ) {
        /**
         * Each dialog field must be listed here; a field left out is ignored by hasVisibleDialog.
         * The list is rebuilt from the current fields on every access.
         */
        private val dialogs: List<VisibleState<*>>
            get() = listOf(
                projectSyncCancel, projectDownloading,
                projectUpdatesAvailable, projectDownload, projectSyncFailedTasks, projectSyncUnsuccessful,
                projectRemove, progressDialog, mfaDialog, notConnectedToInternet, maintenanceMode,
                unusableExternalStorage
            )
    
        /**
         * True when at least one listed dialog is Visible, whatever its arguments. List order does
         * not change the result.
         */
        fun hasVisibleDialog(): Boolean =
            dialogs.any { it is VisibleState.Visible }
    }

    sealed class Effect {
        data class CancelProjectDownload(val projectUid: String) : Effect()
    
        data object DismissMaintenanceMode : Effect()
    
        data object CheckNetworkState : Effect()
        
        sealed class DispatchAnalyticsEvent : Effect() {
            data object Device : DispatchAnalyticsEvent()
        }
    }
}
