/*
 * Reduces each Action against the current State into a new State, queuing Effects that request
 * loads, analytics or checks, and Events such as the Android back signal or debug load timings.
 * Folder navigation is kept as a back stack of FolderState entries: a load request pushes a
 * FolderState.None placeholder, and the matching FolderLoaded or AllFilesAndFoldersLoaded action
 * later pushes the loaded entry on top of it. GoBack walks this stack, skipping placeholders, and
 * reloads a folder whose uid was recorded in folderChangeSet by UpdatedFolders. When the debug UI
 * flag is on, load requests carry a start timestamp that the loaded actions turn into an
 * elapsed-time event.
 */
package com.ixlebex.android.files

import com.ixlebex.android.domain.flags.LocalFlag
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.files.Action.AllFilesAndFoldersLoaded
import com.ixlebex.android.files.Action.ClearErrorFilesReloadStatus
import com.ixlebex.android.files.Action.ClearSearchQuery
import com.ixlebex.android.files.Action.DownloadStatusChanged
import com.ixlebex.android.files.Action.FolderLoaded
import com.ixlebex.android.files.Action.GoBack
import com.ixlebex.android.files.Action.NavigateToFolder
import com.ixlebex.android.files.Action.NavigateToInitialFolder
import com.ixlebex.android.files.Action.OpenFile
import com.ixlebex.android.files.Action.RetryDownloadErrorFiles
import com.ixlebex.android.files.Action.SetKeepSearchOpen
import com.ixlebex.android.files.Action.SetSearchOpen
import com.ixlebex.android.files.Action.SetSearchQuery
import com.ixlebex.android.files.Action.ToggleShowAllFiles
import com.ixlebex.android.files.Action.UpdateDownloadStatusBarHiddenType
import com.ixlebex.android.files.Effect.DownloadErrorFiles
import com.ixlebex.android.files.Effect.LoadAllFilesAndFolders
import com.ixlebex.android.files.Effect.LoadFilesInFolder
import com.ixlebex.android.files.Effect.ResetDownloadStatusBar
import com.ixlebex.android.files.Effect.ResetErrorFilesReloadStatus
import com.ixlebex.android.files.Effect.SearchAnalyticsEvent
import com.ixlebex.android.files.Effect.TapDownloadAnalyticsEvent
import com.ixlebex.android.files.LoadingType.LOAD_ALL_FILES
import com.ixlebex.android.files.LoadingType.LOAD_FOLDER
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision
import javax.inject.Inject

/**
 * State machine for the Files feature Handles processing actions and emitting the next state.
 *
 * [Next] can emit the next state, as well as redux [Effects][Effect].
 */
class FileUpdater @Inject constructor(
    private val localFlags: LocalFlags
) : NextUpdater<State, Action, Effect, Event> {

    /**
     * Every branch returns a state derived from the snapshot taken on the next line and adds
     * effects or events through the builder; branches that only trigger side effects return that
     * snapshot unchanged.
     */
    override fun Next.Builder<State, Effect, Event>.next(action: Action): State {
        val state = currentState
        return when (action) {
            // region Load Folder (from drilldown)
            is NavigateToFolder -> {
                // Only the Single and None cases guard against reloading the folder already shown;
                // from AllFiles a load is always started.
                when (state.folderState) {
                    is FolderState.None,
                    is FolderState.Single -> {
                        // Navigation from the upload list always requests a refresh of the target
                        // folder, even when it is the folder already shown.
                        if (action.fromUploadList) {
                            // The timestamp is only taken with the debug flag on, so the loaded
                            // action can report how long the load took; otherwise null disables
                            // that report.
                            val t = if (localFlags.isEnabled(LocalFlag.ENABLE_FILES_DOWNDLOAD_DEBUG_UI)) {
                                System.currentTimeMillis()
                            } else {
                                null
                            }
                            addEffect(
                                LoadFilesInFolder(
                                    action.folder.folderModel.uid,
                                    t,
                                    refresh = true
                                )
                            )
                            // When the action is not a refresh, the upload list is closed; a
                            // refresh leaves its visibility as it was.
                            val displayList = if (action.refresh) {
                                state.displayUploadList
                            } else {
                                false
                            }

                            // The placeholder keeps the folder being left rather than
                            // action.folder, so FolderLoaded later compares that uid with the
                            // loaded folder to decide whether to replace the stack tail.
                            state.copy(
                                folderState = FolderState.None(LOAD_FOLDER, state.folderState.currentFolder),
                                backStack = state.backStack + FolderState.None(LOAD_FOLDER, state.folderState.currentFolder),
                                displayUploadList = displayList
                            )
                        } else {
                            val folderUid = state.folderState.currentFolder?.folderModel?.uid
                            // Tapping the folder that is already current does nothing, which
                            // avoids pushing a duplicate stack entry and starting a second load.
                            if (folderUid != action.folder.folderModel.uid) {
                                val t = if (localFlags.isEnabled(LocalFlag.ENABLE_FILES_DOWNDLOAD_DEBUG_UI)) {
                                    System.currentTimeMillis()
                                } else {
                                    null
                                }
                                addEffect(LoadFilesInFolder(action.folder.folderModel.uid, t))

                                state.copy(
                                    folderState = FolderState.None(LoadingType.LOAD_FOLDER, action.folder),
                                    backStack = state.backStack + FolderState.None(LoadingType.LOAD_FOLDER, action.folder)
                                )
                            } else {
                                // Same uid as the current folder, so no effect is queued and the
                                // state is unchanged.
                                state
                            }
                        }
                    }
                    is FolderState.AllFiles -> {
                        val t = if (localFlags.isEnabled(LocalFlag.ENABLE_FILES_DOWNDLOAD_DEBUG_UI)) {
                            System.currentTimeMillis()
                        } else {
                            null
                        }
                        addEffect(LoadFilesInFolder(action.folder.folderModel.uid, t))
                        state.copy(
                            folderState = FolderState.None(LoadingType.LOAD_FOLDER, action.folder),
                            backStack = state.backStack + FolderState.None(LoadingType.LOAD_FOLDER, action.folder)
                        )
                    }
                }
            }
            is NavigateToInitialFolder -> {
                // The parent folders are appended to the back stack, followed by action.folder,
                // which also becomes the current state.
                val folderState =
                    FolderState.Single(action.folder)

                // The filter keeps action.folder from appearing twice, e.g. parents [Root, X,
                // Target] with target Target give a stack ending in [Root, X, Target].
                state.copy(
                    folderState = folderState,
                    backStack = state.backStack + action.parentFolders
                        .filter { it.folderModel.uid != action.folder.folderModel.uid }
                        .map { folder -> FolderState.Single(folder) } + folderState
                )
            }
            // endregion
            // region FilesLoaded
            is FolderLoaded -> {
                // The elapsed-time event is only built when the flag is on and the request carried
                // a start time.
                if (localFlags.isEnabled(LocalFlag.ENABLE_FILES_DOWNDLOAD_DEBUG_UI)) {
                    action.startTime?.let {
                        addEvent(Event.FilesLoadedTime("load files cost time ${System.currentTimeMillis() - it} ms"))
                    }
                }
                // A folder result is dropped unless a folder load is pending, so a late response
                // arriving after the user has moved on to an already loaded folder or to the
                // all-files view does not overwrite it.
                if (!(state.folderState is FolderState.None && state.folderState.loadingType != LOAD_ALL_FILES)) {
                    state
                } else {
                    // Drops the pending placeholder, any further trailing placeholders, then one
                    // more entry, i.e. the previous copy of the folder being refreshed. Example:
                    // [Single(A), Single(B), None(B)] gives [Single(A)].
                    val combinedList = state.backStack.dropLast(1).let { list ->
                        var newList = list
                        while (newList.isNotEmpty() && newList.last() is FolderState.None) {
                            newList = newList.dropLast(1)
                        }
                        if (newList.isNotEmpty()) newList.dropLast(1) else newList
                    }
                    val fileUid = state.folderState.currentFolder?.folderModel?.uid
                    // A refresh of the folder already shown replaces its old stack entry, so going
                    // back does not visit the stale copy; e.g. [Single(A), Single(B), None(B)]
                    // becomes [Single(A), Single(B')].
                    if (action.refresh && fileUid == action.folder.folderModel.uid) {
                        state.copy(
                            folderState = FolderState.Single(
                                action.folder,
                                action.folerPermissionLevel
                            ),
                            backStack = combinedList + FolderState.Single(
                                action.folder,
                                action.folerPermissionLevel
                            )
                        )
                    } else {
                        // For an ordinary drill-down the loaded folder is appended after its
                        // placeholder, e.g. [Single(A), None(B)] becomes [Single(A), None(B),
                        // Single(B)]; GoBack later skips the None entry.
                        state.copy(
                            folderState = FolderState.Single(
                                action.folder,
                                action.folerPermissionLevel
                            ),
                            backStack = state.backStack + FolderState.Single(
                                action.folder,
                                action.folerPermissionLevel
                            )
                        )
                    }
                }
            }
            is AllFilesAndFoldersLoaded -> {
                if (localFlags.isEnabled(LocalFlag.ENABLE_FILES_DOWNDLOAD_DEBUG_UI)) {
                    action.startTime?.let {
                        addEvent(Event.FilesLoadedTime("list all files cost time ${System.currentTimeMillis() - it} ms"))
                    }
                }
                // The all-files result is only applied while an all-files load is pending;
                // otherwise the state stays as it is.
                if (!(state.folderState is FolderState.None && state.folderState.loadingType == LOAD_ALL_FILES)) {
                    state
                } else {
                    state.copy(
                        folderState = FolderState.AllFiles(action.folders),
                        backStack = state.backStack + FolderState.AllFiles(action.folders)
                    )
                }
            }
            is Action.FolderTreeLoaded -> {
                state.copy(folderTree = action.folders)
            }
            is Action.ProjectNameChanged -> {
                state.copy(projectName = action.name)
            }
            is DownloadStatusChanged -> {
                // Both effects receive values from the state before this update, together with the
                // new statuses, so they can compare the hidden bar type and the reload flag
                // against the fresh download results.
                addEffect(
                    ResetDownloadStatusBar(
                        state.hiddenDownloadStatusBarType,
                        action.statuses,
                        action.projectUid
                    )
                )
                addEffect(ResetErrorFilesReloadStatus(state.isReloadingErrorFiles, action.statuses))
                state.copy(downloadStatuses = action.statuses)
            }
            is UpdateDownloadStatusBarHiddenType -> state.copy(hiddenDownloadStatusBarType = action.hiddenType)
            is GoBack -> {
                // With the upload list shown, back does not pop a folder entry; the visible folder
                // stays and the list is closed further down.
                val preBackstackSize = if (state.displayUploadList) 0 else 1
                var newBackstack: List<FolderState> = state.backStack.dropLast(preBackstackSize)

                // Placeholders are never a target for back, so they are skipped until a loaded
                // entry or an empty stack is reached.
                while (newBackstack.isNotEmpty() && newBackstack.last() is FolderState.None) {
                    newBackstack = newBackstack.dropLast(1)
                }

                // Nothing left to go back to inside the feature, so the back press is handed to
                // Android and the state is left unchanged.
                if (newBackstack.isEmpty()) {
                    addEvent(Event.AndroidBack)
                    state
                } else {
                    // The uid of the folder that back will show; an entry with no current folder
                    // gives an empty key.
                    val keyToCheck = newBackstack.last().currentFolder?.folderModel?.uid?.uidString.orEmpty()
                    val currentAffectedFolders = state.folderChangeSet.toMutableSet()
                    // Counts how often each folder uid still appears in the remaining stack; the
                    // same folder may be on it more than once.
                    val remainingFolderLists = newBackstack.mapNotNull { it.currentFolder }.map { it.folderModel.uid.uidString }
                    val remainingFoldersGrouped = remainingFolderLists.groupingBy { it }.eachCount()

                    // Drops changed-folder uids that are no longer anywhere in the remaining
                    // stack, since back can never reach them again.
                    state.folderChangeSet.forEach {
                        if (it in remainingFoldersGrouped.keys) {
                            // keep their count
                        } else {
                            currentAffectedFolders.remove(it)
                        }
                    }

                    val containsBackKey = currentAffectedFolders.contains(keyToCheck)
                    val backKeyHowManyCopies = remainingFoldersGrouped[keyToCheck] ?: 0

                    if (containsBackKey) {
                        // The uid stays marked while another copy remains deeper in the stack, so
                        // that copy is refreshed too when back reaches it. Example: remaining [A,
                        // B, A] with A changed keeps A in the set.
                        if (backKeyHowManyCopies <= 1) {
                            currentAffectedFolders.remove(keyToCheck)
                        }
                        val folderUid = newBackstack.last().currentFolder?.folderModel?.uid
                        if (folderUid != null) {
                            // A changed folder is reloaded instead of showing its cached entry.
                            addEffect(LoadFilesInFolder(folderUid))
                        }

                        // The top entry is replaced by a loading placeholder carrying the folder
                        // being left, and the reload result is pushed on top of it by
                        // FolderLoaded.
                        state.copy(
                            folderState = FolderState.None(LOAD_FOLDER, state.folderState.currentFolder),
                            backStack = newBackstack.dropLast(1) + FolderState.None(LOAD_FOLDER, state.folderState.currentFolder),
                            displayUploadList = false,
                            folderChangeSet = currentAffectedFolders.toSet()
                        )
                    } else {
                        // Unchanged folder: the previous entry is shown directly, and search and
                        // the upload list are reset.
                        state.copy(
                            folderState = newBackstack.last(),
                            searchOpen = false,
                            searchQuery = null,
                            backStack = newBackstack,
                            keepSearchOpen = false,
                            displayUploadList = false
                        )
                    }
                }
            }
            // endregion
            // region Search
            ClearSearchQuery -> state.copy(searchQuery = null)
            is SetSearchQuery -> {
                // Each query update also queues an analytics effect with the query text.
                addEffect(SearchAnalyticsEvent(action.query))
                state.copy(searchQuery = action.query)
            }
            is SetSearchOpen -> state.copy(searchOpen = action.open)
            is SetKeepSearchOpen -> state.copy(keepSearchOpen = action.open)
            // endregion
            // region Toggle All Files
            ToggleShowAllFiles -> {
                // A toggle while a load is pending is ignored, so only a loaded state can start or
                // leave the all-files view.
                when (state.folderState) {
                    is FolderState.None -> {
                        // ignore toggle
                        state
                    }
                    is FolderState.Single -> {
                        val t = if (localFlags.isEnabled(LocalFlag.ENABLE_FILES_DOWNDLOAD_DEBUG_UI)) {
                            System.currentTimeMillis()
                        } else {
                            null
                        }
                        // The all-files view is opened by pushing a LOAD_ALL_FILES placeholder,
                        // which AllFilesAndFoldersLoaded later completes.
                        addEffect(LoadAllFilesAndFolders(t))
                        state.copy(
                            folderState = FolderState.None(LOAD_ALL_FILES),
                            backStack = state.backStack + FolderState.None(
                                LOAD_ALL_FILES
                            )
                        )
                    }
                    is FolderState.AllFiles -> {
                        // Leaving the all-files view is delegated to a GoBack effect instead of
                        // changing the stack here.
                        addEffect(Effect.GoBack)
                        state
                    }
                }
            }
            RetryDownloadErrorFiles -> {
                // The flag stays true until ClearErrorFilesReloadStatus; DownloadStatusChanged
                // passes it to ResetErrorFilesReloadStatus meanwhile.
                addEffect(DownloadErrorFiles)

                state.copy(isReloadingErrorFiles = true)
            }
            ClearErrorFilesReloadStatus -> {
                state.copy(isReloadingErrorFiles = false)
            }
            is OpenFile -> {
                val document = action.document
                // The download status is looked up by the document uid and internal version, so
                // each revision of a file has its own status.
                val statusClass = state.downloadStatuses[
                    BinaryOwnerAndRevision(document.uid.uidString, document.internalVersion)
                ]
                val format = document.extension
                // Documents with these two MIME types are reported with the extension "unknown";
                // all others use their own extension.
                val extension = if (document.mimeType == "application/vnd.autodesk.fdx" ||
                    document.mimeType == "application/vnd.autodesk.composite"
                ) {
                    "unknown"
                } else {
                    format
                }
                // Only analytics are queued; the state is returned unchanged.
                addEffect(
                    TapDownloadAnalyticsEvent(
                        document.assetPath != null,
                        document.uid,
                        statusClass,
                        extension,
                        document.mimeType,
                        action.from
                    )
                )
                state
            }
            Action.LoadFolderTree -> {
                addEffect(Effect.LoadFolderTree)
                state
            }
            is Action.DisplayUploadFileRecordList -> {
                // A null show only updates the spinner while the list is shown; with the list
                // hidden and show null the action is ignored.
                if (action.show != null || state.displayUploadList) {
                    state.copy(
                        displayUploadList = action.show ?: state.displayUploadList,
                        showUploadListLoadingSpinner = action.showLoadingSpinner
                    )
                } else {
                    state
                }
            }
            is Action.CheckPermissionsAndNavigateOrWarn -> {
                addEffect(Effect.CheckPermissionsAndNavigateOrWarn(action.folder))
                state
            }
            is Action.ShowAlertDialog -> {
                state.copy(
                    showAlertDialog = action.show,
                    alertMessage = action.message,
                    cannotNavigateToFolder = action.cannotNavigateToFolder
                )
            }
            is Action.UpdatedFolders -> {
                // Changed folders accumulate as a set union until GoBack reloads or prunes them;
                // repeated uids are stored once.
                state.copy(folderChangeSet = state.folderChangeSet.toMutableSet().apply { addAll(action.updatedFolderList) }.toSet())
            }
            // endregion
        }
    }
}
