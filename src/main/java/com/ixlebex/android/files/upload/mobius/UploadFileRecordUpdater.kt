/*
 * Reduces each upload-list Action to the next State and queues side work as Effects and one-off
 * notices as Events on the Next.Builder. Actions that only request work, such as retry, upload,
 * discard or report, return the current state unchanged. Result-carrying Actions such as
 * UploadFileRecordListLoaded, HasAnyNonSuccess and UploadOperationTypeValue only copy their values
 * into State.
 */
package com.ixlebex.android.files.upload.mobius

import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater

object UploadFileRecordUpdater : NextUpdater<State, Action, Effect, Event> {

    override fun Next.Builder<State, Effect, Event>.next(action: Action): State {
        val currentState = currentState
        return when (action) {
            is Action.UploadFolder -> {
                // The stored folder is later attached to each UploadFileToCloud effect.
                currentState.copy(
                    uploadFolder = action.uploadFolder
                )
            }
            Action.FetchUploadFileRecordList -> {
                addEffect(Effect.LoadUploadRecordList)
                currentState
            }
            is Action.UploadFileRecordListLoaded -> {
                // UpdatedFolders is raised only when the loaded result lists at least one folder,
                // so an empty list emits no event.
                if (action.updatedFolders.isNotEmpty()) {
                    addEvent(
                        Event.UpdatedFolders(action.updatedFolders)
                    )
                }
                // One copy replaces the list, both counts and the loading flag together. isLoading
                // stays false on later reloads because FetchUploadFileRecordList does not set it
                // back.
                currentState.copy(
                    uploadRecordList = action.records,
                    totalRecords = action.totalRecords,
                    errorRecords = action.errorRecords,
                    isLoading = false
                )
            }
            is Action.RetryUploadFile -> {
                addEffect(Effect.RetryUploadFile(action.uid))
                currentState
            }
            is Action.UploadFileToCloud -> {
                // The folder comes from state rather than the action, so it is null if no
                // UploadFolder action has arrived yet.
                addEffect(
                    Effect.UploadFileToCloud(
                        action.uploadDescription,
                        action.uid,
                        action.fileName,
                        action.filePath,
                        action.fileSize,
                        currentState.uploadFolder
                    )
                )
                currentState
            }
            is Action.DiscardUpload -> {
                addEffect(Effect.DiscardUpload(action.uploadFileRecordUid, action.operationUid))
                currentState
            }
            is Action.HasAnyNonSuccess -> {
                currentState.copy(hasAnyNonSuccess = action.hasAnyNonSuccess)
            }
            is Action.UploadOperationTypeValue -> {
                currentState.copy(uploadOpertionTypeValue = action.operationType)
            }
            is Action.ReportUploadFileAction -> {
                addEffect(
                    Effect.ReportUploadFileAction(
                        action.action,
                        action.from,
                        action.folderPermission,
                        action.filesCount
                    )
                )
                currentState
            }
            is Action.ReportUploadListAction -> {
                addEffect(Effect.ReportUploadListAction(action.action))
                currentState
            }
        }
    }
}
