/*
 * Turns a stream of files-screen effects into actions. Each private transformer picks out one
 * effect type, calls repositories, analytics or local flags, and then emits an action or nothing.
 * invoke shares a single upstream subscription among all transformers and merges what they emit.
 * Folder contents are natural-sorted before they are emitted, with folders ahead of documents and
 * each group ordered by AlphanumericComparator. The download status bar transformers read, save
 * and clear a per-project hidden bar type through DownloadStatusBarHiddenTypeRepo.
 */
package com.ixlebex.android.files

import com.ixlebex.android.components.documents.AlphanumericComparator
import com.ixlebex.android.domain.documents.DocumentRepository
import com.ixlebex.android.domain.flags.LocalFlag
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem
import com.ixlebex.pgfoundation.feature.documents.models.FolderPermissionLevel
import com.ixlebex.pgfoundation.feature.documents.repositories.FilesNavigationRepository
import com.ixlebex.pgfoundation.repositories.recentactivity.RecentlyUsedDocumentModelRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Splits the effect stream by effect type, handles each type in its own stream and merges
 * the resulting actions back into one stream.
 */
class FileProcessor @Inject constructor(
    private val filesNavigationRepository: FilesNavigationRepository,
    private val downloadStatusBarHiddenTypeRepo: DownloadStatusBarHiddenTypeRepo,
    private val documentRepository: DocumentRepository,
    private val fileAnalytics: FileAnalytics,
    private val localFlag: LocalFlags,
    private val recentlyUsedDocumentModelRepository: RecentlyUsedDocumentModelRepository,
) : (Observable<Effect>) -> Observable<out Action> {

    /**
     * switchMap drops an unfinished load when a newer LoadFilesInFolder arrives, so only the
     * latest folder reaches FolderLoaded; the repository work runs on the io scheduler inside
     * fromCallable.
     */
    private val loadFilesInFolder: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.LoadFilesInFolder::class.java)
            .switchMap { effect ->
                Observable.fromCallable {
                    // The open-folder event is recorded before the folder is loaded, so it is sent
                    // even if the load then fails.
                    fileAnalytics.openFolder(
                        filesNavigationRepository.getFolderPath(effect.folderUid)
                    )
                    val currentFolder = filesNavigationRepository.loadFolder(effect.folderUid)
                    val folderPermission = documentRepository.getFolderPermission(effect.folderUid)
                    // The Pair carries both lookups out of the callable so the map can destructure
                    // them; a null permission becomes a null permission level in FolderLoaded.
                    Pair(currentFolder, folderPermission)
                }.subscribeOn(Schedulers.io())
                    .map { (currentFolder, folderPermission) ->
                        Action.FolderLoaded(
                            naturalSortFileAndFolder(currentFolder),
                            effect.startTime,
                            effect.refresh,
                            effect.folderUid,
                            folderPermission?.permissionLevel
                        )
                    }
            }
    }

    /**
     * Unlike loadFilesInFolder, these lookups have no subscribeOn and run on whichever thread
     * delivers the effect.
     */
    private val checkPermissionsAndNavigateOrWarn: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType(Effect.CheckPermissionsAndNavigateOrWarn::class.java)
                .switchMap { effect ->
                    val folderPermission = documentRepository.getFolderPermission(effect.folderUid)
                    // A missing permission counts as no access; VIEW or any level ordered above it
                    // allows navigation, which relies on FolderPermissionLevel's ordering.
                    if (folderPermission != null &&
                        folderPermission.permissionLevel >= FolderPermissionLevel.VIEW) {
                        val currentFolder = filesNavigationRepository.loadFolderItemListByUidList(
                            listOf(effect.folderUid)
                        )
                        // If the uid lookup returns no folder, no action is emitted at all:
                        // neither navigation nor the alert.
                        if (currentFolder.isNotEmpty()) {
                            Observable.just(Action.NavigateToFolder(FilesNavigationItem.Folder(currentFolder.first()), refresh = true))
                        } else {
                            Observable.empty()
                        }
                    } else {
                        // Missing or insufficient permission produces an alert dialog action
                        // instead of navigation.
                        Observable.just(Action.ShowAlertDialog(true, "", true))
                    }
                }
        }

    /**
     * An URN that resolves to no folder emits nothing.
     */
    private val loadInitialFolder: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.LoadInitialFolder::class.java)
            .switchMap { effect ->
                val folder = filesNavigationRepository.loadFolderByUrn(URN(effect.folderUrn))
                    ?: return@switchMap Observable.empty()
                // uidPath is split on dots into one FolderUid per segment, so "a.b.c" gives three
                // uids loaded in one call; a null uidPath emits nothing.
                folder.folderModel.uidPath?.split(".")?.map { FolderUid(it) }?.let { list ->
                    val folderNavigationItems = filesNavigationRepository.loadFoldersByUidList(list)
                    Observable.just(Action.NavigateToInitialFolder(folder, folderNavigationItems))
                } ?: Observable.empty()
            }
    }

    /**
     * map rather than switchMap: every LoadRootFolder yields exactly one FolderLoaded, loaded
     * synchronously on the delivering thread.
     */
    private val loadRootFolder: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.LoadRootFolder::class.java)
            .map {
                // A start time is captured only when the debug UI flag is on; otherwise
                // FolderLoaded carries null and no timing.
                val startTime = if (localFlag.isEnabled(LocalFlag.ENABLE_FILES_DOWNDLOAD_DEBUG_UI)) {
                    System.currentTimeMillis()
                } else {
                    null
                }
                val rootFolder = filesNavigationRepository.loadRootFolder()
                // The view event is sent only after the root folder has loaded without throwing.
                fileAnalytics.viewList()
                Action.FolderLoaded(naturalSortFileAndFolder(rootFolder), startTime)
            }
    }

    /**
     * As with loadFilesInFolder, a newer effect cancels a pending load, and the analytics call
     * runs on the io thread inside the callable.
     */
    private val loadAllFilesAndFolders: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType(Effect.LoadAllFilesAndFolders::class.java)
                .switchMap { effect ->
                    Observable.fromCallable {
                        fileAnalytics.filterList()
                        filesNavigationRepository.loadAllFilesAndFolders()
                    }.subscribeOn(Schedulers.io())
                        .map { allFoldersAndFiles ->
                            Action.AllFilesAndFoldersLoaded(naturalSortAllFoldersAndFiles(allFoldersAndFiles), effect.startTime)
                        }
                }
        }

    /**
     * Each folder's sort key is its path when that is non-blank, else its name; a folder with a
     * blank path named "Zeta" therefore sorts by "Zeta" against other folders' paths.
     */
    private val loadFolderTree: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.LoadFolderTree::class.java)
            .map {
                val flatTree = filesNavigationRepository.loadFolderTree()
                val alphanumericComparator = AlphanumericComparator()
                Action.FolderTreeLoaded(
                    flatTree.sortedWith { o1, o2 ->
                        alphanumericComparator.compare(
                            o1.folder.path.takeIf { path -> path.isNullOrBlank().not() } ?: o1.folder.name,
                            o2.folder.path.takeIf { path -> path.isNullOrBlank().not() } ?: o2.folder.name
                        )
                    }
                )
            }
    }

    /**
     * Maps every GoBack effect straight to the GoBack action, with no side effects.
     */
    private val goBack: (Observable<Effect>) -> Observable<Action> =
        { effects -> effects.ofType(Effect.GoBack::class.java).map { Action.GoBack } }

    private val closeDownloadStatusBar: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType(Effect.CloseDownloadStatusBar::class.java)
                .map { effect ->
                    downloadStatusBarHiddenTypeRepo.save(effect.statusBar)
                    // Only banners closed by the user are tracked; auto-dismissed ones are still
                    // saved as hidden.
                    if (effect.autoDismiss.not()) {
                        fileAnalytics.closeBanner(effect.statusBar.barType)
                    }
                    // Reports the bar type just saved, so state and storage agree.
                    Action.UpdateDownloadStatusBarHiddenType(hiddenType = effect.statusBar.barType)
                }
        }

    private val loadDownloadStatusBar: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType(Effect.LoadDownloadStatusBar::class.java)
                .map { effect ->
                    val hiddenEntry = downloadStatusBarHiddenTypeRepo.read(effect.projectUid.uidString)
                    // No stored entry means nothing is hidden, which is reported as NONE.
                    val hiddenType = hiddenEntry?.barType ?: DownloadStatusBarType.NONE
                    Action.UpdateDownloadStatusBarHiddenType(hiddenType = hiddenType)
                }
        }

    private val resetDownloadStatusBar: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType(Effect.ResetDownloadStatusBar::class.java)
                .map { effect ->
                    val groupedStatuses = GroupedDownloadStatus(effect.downloadStatuses)
                    val (errorCount, inProgressCount) = groupedStatuses.getFileCountByStatus()
                    // A hiddenType carried by the effect takes precedence over the stored one, and
                    // a missing stored entry falls back to NONE.
                    val hiddenType = effect.hiddenType ?: (downloadStatusBarHiddenTypeRepo.read(effect.projectUid.uidString)?.barType ?: DownloadStatusBarType.NONE)
                    // A hidden INFO bar is cleared once nothing is in progress. A hidden ERROR bar
                    // is cleared when downloads are running again or no errors remain. A hidden
                    // SUCCESS bar is cleared when anything is in progress or has failed. For
                    // example, ERROR with 2 errors and 0 in progress stays hidden, while 2 errors
                    // and 1 in progress clears it.
                    val shouldClear = when (hiddenType) {
                        DownloadStatusBarType.INFO -> inProgressCount == 0
                        DownloadStatusBarType.ERROR -> inProgressCount > 0 || errorCount == 0
                        DownloadStatusBarType.SUCCESS -> inProgressCount > 0 || errorCount > 0
                        else -> false
                    }
                    // Clearing deletes the project's stored entry and reports NONE; otherwise the
                    // type is reported but not written back.
                    if (shouldClear) {
                        downloadStatusBarHiddenTypeRepo.clearForProject(effect.projectUid.uidString)
                        Action.UpdateDownloadStatusBarHiddenType(hiddenType = DownloadStatusBarType.NONE)
                    } else {
                        Action.UpdateDownloadStatusBarHiddenType(hiddenType = hiddenType)
                    }
                }
        }

    /**
     * Fire-and-forget: the retry and its analytics run on the delivering thread, and no action is
     * emitted.
     */
    private val retryDownloadErrorFiles: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType(Effect.DownloadErrorFiles::class.java)
                .switchMap {
                    documentRepository.retryDownloadErrorDocuments()
                    fileAnalytics.retryDownloadFiles()
                    Observable.empty()
                }
        }

    private val tapDownloadAnalytics: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType(Effect.TapDownloadAnalyticsEvent::class.java)
                .switchMap { effect ->
                    if (effect.isOpenable) {
                        // Any openable document is marked as recently used, whatever its binary
                        // status.
                        recentlyUsedDocumentModelRepository.markUsed(effect.documentUid)
                    }

                    // The download-tap event is sent only for openable documents whose binary
                    // status is NONE or CANCELED; other statuses still get markUsed.
                    if (effect.isOpenable &&
                        (effect.binaryStatus == BinaryStatusClass.NONE || effect.binaryStatus == BinaryStatusClass.CANCELED)) {
                        fileAnalytics.tapDownloadFile(effect.mimeType, effect.extension, effect.from)
                    }
                    Observable.empty()
                }
        }

    private val searchFileAnalytics: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType(Effect.SearchAnalyticsEvent::class.java)
                .switchMap { effect ->
                    fileAnalytics.searchFile(effect.query)
                    // Analytics only; no action reaches the state.
                    Observable.empty()
                }
        }

    /**
     * Acts only while error files are being reloaded. It emits ClearErrorFilesReloadStatus when no
     * errors remain or something is in progress. For example, 0 errors clears it, but 3 errors
     * with 0 in progress emits nothing.
     */
    private val resetErrorFilesReloadStatus: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType(Effect.ResetErrorFilesReloadStatus::class.java)
                .switchMap { effect ->
                    if (effect.isReloadingErrorFiles) {
                        val groupedStatuses = GroupedDownloadStatus(effect.downloadStatuses)
                        val (errorCount, inProgressCount) = groupedStatuses.getFileCountByStatus()
                        if (errorCount == 0 || inProgressCount > 0) {
                            Observable.just(Action.ClearErrorFilesReloadStatus)
                        } else {
                            Observable.empty()
                        }
                    } else {
                        Observable.empty()
                    }
                }
        }

    /**
     * Every transformer listed here receives the shared effect stream; an effect type whose
     * transformer is not listed is silently ignored.
     */
    private val transformers = listOf(
        loadFilesInFolder,
        loadInitialFolder,
        loadRootFolder,
        loadAllFilesAndFolders,
        loadFolderTree,
        tapDownloadAnalytics,
        searchFileAnalytics,
        goBack,
        closeDownloadStatusBar,
        loadDownloadStatusBar,
        resetDownloadStatusBar,
        retryDownloadErrorFiles,
        resetErrorFilesReloadStatus,
        checkPermissionsAndNavigateOrWarn
    )

    /**
     * Each folder's own items are sorted first, then the outer list. The cast holds because the
     * input contains only folders, so the document filter finds nothing and only folders come
     * back.
     */
    fun naturalSortAllFoldersAndFiles(allFoldersAndFiles: List<FilesNavigationItem.Folder>): List<FilesNavigationItem.Folder> {
        val sortedFolders: List<FilesNavigationItem.Folder> = allFoldersAndFiles.map {
            naturalSortFileAndFolder(it)
        }
        return naturalSortNavigationItems(sortedFolders) as List<FilesNavigationItem.Folder>
    }

    private fun naturalSortNavigationItems(folders: List<FilesNavigationItem>): List<FilesNavigationItem> {
        // Items that are neither Folder nor Document are dropped, and all folders precede all
        // documents in the result.
        val filtered: List<FilesNavigationItem> = folders.filterIsInstance<FilesNavigationItem.Document>()
        return naturalSortCommonItems(folders.filterIsInstance<FilesNavigationItem.Folder>()) +
                naturalSortCommonItems(filtered)
    }

    override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
        // publish subscribes to the upstream once and hands the same emissions to every
        // transformer, so each effect reaches each filter exactly once.
        return effectsOnBgThread.publish { fx ->
            val effectStreams = transformers.map {
                fx.compose(it)
            }
            Observable.merge(effectStreams)
        }
    }

    /**
     * copy yields a new folder with only its direct items sorted; items inside nested folders keep
     * their order.
     */
    fun naturalSortFileAndFolder(folderWithFiles: FilesNavigationItem.Folder): FilesNavigationItem.Folder {
        return folderWithFiles.copy(
            items = naturalSortNavigationItems(folderWithFiles.items)
        )
    }

    private fun naturalSortCommonItems(models: List<FilesNavigationItem>): List<FilesNavigationItem> {
        // An empty list is returned as is, skipping comparator creation; the result would be the
        // same anyway.
        if (models.isEmpty()) {
            return models
        }
        val alphanumericComparator = AlphanumericComparator()
        return models.sortedWith { o1, o2 ->
            alphanumericComparator.compare(
                o1.name,
                o2.name
            )
        }
    }
}
