/*
 * Keeps in-memory caches of document keys, the folder hierarchy and per-document status classes,
 * and from them builds one status map covering both documents and folders. Four public entry
 * points feed it: binary status changes, pushed aggregate statuses, folder metadata changes and
 * document metadata changes. Each entry point updates its part of the cache and then passes a
 * freshly computed map to onFolderDocumentStatusChanged. The caches are rebuilt lazily on the
 * first status event, but only if no document keys are loaded yet. A folder's status is folded
 * bottom-up from its files and subfolders.
 */
package com.ixlebex.pgfoundation.documents.downloads

import co.touchlab.stately.concurrency.AtomicBoolean
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.LockedMutableList
import com.ixlebex.pgfoundation.LockedMutableMap
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.utility.time
import com.ixlebex.pgfoundation.feature.documents.models.DocumentStatusKeyModel
import com.ixlebex.pgfoundation.feature.documents.models.FolderHierarchyModel
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.FolderRepository
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

/**
 * enableFileDownloadStatusPerformance selects the coroutine-based V2 rebuilds.
 * enableMaintainPdfManifestDownloadStatus lets PDF_BUBBLE_MANIFEST binaries through and is passed
 * on to the repository status query.
 */
class FolderDocumentDownloadStatusHandler(
    private val folderRepository: FolderRepository,
    private val documentRepository: DocumentRepository,
    private val onFolderDocumentStatusChanged: (projectUid: ProjectUid, statuses: Map<BinaryOwnerAndRevision, BinaryStatusClass>) -> Unit,
    private val enableFileDownloadStatusPerformance: Boolean = false,
    private val enableMaintainPdfManifestDownloadStatus: Boolean = true
) {
    // commonly updated cache, versioned model => StatusClass
    private val allNormalDocumentStatus: LockedMutableMap<BinaryOwnerAndRevision, BinaryStatusClass> =
        LockedMutableMap()

    // rarely updated cache
    private val allFolders = LockedMutableList<FolderHierarchyModel>()
    /**
     * Guards the clear-then-addAll pair, so that downloadStatuses never copies a half-filled
     * folder list.
     */
    private val foldersLock = ReentrantLock()
    /**
     * Replaced only as a whole DocumentData, so keys and keysByFolder come from the same
     * repository read. It starts empty, and that empty state is what makes
     * checkFolderDocumentCache rebuild.
     */
    private val allDocuments = AtomicReference(
        DocumentData(
            emptyList(),
            emptyMap()
        )
    )

    /**
     * Aggregated download status on a folder is derived from file downloading status inside (from binaries)
     * Only updated by [aggregateStatusChanged]
     */
    private var aggregateStatusMap =
        AtomicReference<Map<BinaryOwnerAndRevision, BinaryDownloadStatus>>(emptyMap())
    /**
     * Set only after a rebuild. If documents were already loaded by a metadata event, it stays
     * false and every status event repeats the cheap locked check.
     */
    private var isEntityCacheInitialized = AtomicBoolean(false)

    private val entityCacheLock = ReentrantLock()
    /**
     * Runs under entityCacheLock, so concurrent first events rebuild the caches only once; later
     * callers see the flag and return.
     */
    private fun checkFolderDocumentCache(projectUid: ProjectUid) {
        entityCacheLock.withLock {
            if (isEntityCacheInitialized.value) return
            // correcting everything...
            if (allDocuments.get().keys.isEmpty()) {
                Logging.time("[${projectUid.uidString}] cache rebuild on status changed with empty documents!") {
                    if (enableFileDownloadStatusPerformance) {
                        resetFolderDocumentCacheV2()
                    } else {
                        resetFolderDocumentCache()
                    }
                }
                isEntityCacheInitialized.value = true
            }
        }
    }

    /**
     * [FolderDocument][Binaries] binary status changes
     */
    fun binariesStatusChanged(projectUid: ProjectUid, models: List<BinaryDataModel>) {
        // Only document binaries count, plus manifest binaries when the flag is on; other binary
        // types never reach the status cache.
        val filteredBinaryModels = models.filter {
            if (!enableMaintainPdfManifestDownloadStatus) {
                it.type == BinaryType.DOCUMENT
            } else {
                it.type == BinaryType.DOCUMENT || it.type == BinaryType.PDF_BUBBLE_MANIFEST
            }
        }

        // don't process it when it's not a document type record
        if (filteredBinaryModels.isEmpty()) return

        // The cache must be loaded first, because the change detection below only considers keys
        // already present in it.
        checkFolderDocumentCache(projectUid)

        // only proceed when there are some changes
        val currentStatus = getStatusMapStatus(filteredBinaryModels)
        // Keeps only known keys whose value differs. For example, cache {A:NONE} with incoming
        // {A:SUCCESS, B:ERROR} gives {A:SUCCESS}; B is dropped because it is not a cached
        // document.
        val changed = allNormalDocumentStatus.access {
            currentStatus.filter { entry ->
                this.containsKey(entry.key) && this[entry.key] != entry.value
            }
        }
        allNormalDocumentStatus.access {
            val models = this
            models.putAll(changed)
        }
        // No callback is fired when every incoming status matched the cache or was unknown.
        if (changed.isNotEmpty()) {
            Logging.time("[${projectUid.uidString}][BinaryStatus] batch recalculate for ${filteredBinaryModels.size} models updated!") {
                onFolderDocumentStatusChanged(
                    projectUid,
                    downloadStatuses
                )
            }
        }
    }

    /**
     * When any binary supports markup and all binaries share one owner and revision, the status
     * comes from the repository's combined document status instead of the binary's own status.
     * When several keys are present, each binary maps directly; on duplicate keys the last binary
     * in the list wins.
     */
    private fun getStatusMapStatus(documentModels: List<BinaryDataModel>): Map<BinaryOwnerAndRevision, BinaryStatusClass> {
        return if (enableMaintainPdfManifestDownloadStatus && documentModels.any { isMarkupSupported(it) }) {
            val keys = documentModels.map {
                BinaryOwnerAndRevision(
                    it.ownerId,
                    it.revision
                )
            }

            if (keys.toSet().size > 1) { // more than one owner/revision: use the status on each revision instead
                documentModels.associate {
                    BinaryOwnerAndRevision(it.ownerId, it.revision) to it.status.statusClass
                }
            } else {
                // first() is safe here because the caller returns early on an empty filtered list.
                val key = BinaryOwnerAndRevision(
                    documentModels.first().ownerId,
                    documentModels.first().revision
                )
                val documentStatus = documentRepository.getNormalDocumentStatus(key)
                mapOf(key to documentStatus.status)
            }
        } else {
            documentModels.associate {
                BinaryOwnerAndRevision(it.ownerId, it.revision) to it.status.statusClass
            }
        }
    }

    /**
     * [FolderDocument] pushed aggregate values
     */
    fun aggregateStatusChanged(
        projectUid: ProjectUid,
        aggregateStatuses: Map<BinaryOwnerAndRevision, BinaryDownloadStatus>
    ) {
        checkFolderDocumentCache(projectUid)

        // Replaces the previous aggregate map wholesale rather than merging into it, so a key
        // missing from this push loses its aggregate override.
        aggregateStatusMap.set(aggregateStatuses.toMap())
        // Unlike binariesStatusChanged, this fires the callback on every push, even if nothing
        // differs.
        Logging.time("[${projectUid.uidString}][Aggregate] calculated ${allFolders.size} folders / ${allDocuments.get().keys.size} files!") {
            onFolderDocumentStatusChanged(
                projectUid,
                downloadStatuses
            )
        }
    }

    /**
     * [FolderDocument][FolderRepository],[DocumentRepository] pulled folder or document changes
     */
    fun foldersMetadataChanged(projectUid: ProjectUid) {
        // Always rebuilds both documents and folders, regardless of isEntityCacheInitialized.
        Logging.time("[${(projectUid.uidString)}][FolderSync] all cache rebuild!") {
            if (enableFileDownloadStatusPerformance) {
                resetFolderDocumentCacheV2()
            } else {
                resetFolderDocumentCache()
            }
        }
        Logging.time("[${(projectUid.uidString)}][FolderSync] calculated ${allFolders.size} folders / ${allDocuments.get().keys.size} files!") {
            onFolderDocumentStatusChanged(
                projectUid,
                downloadStatuses
            )
        }
    }

    /**
     * [FolderDocument][FolderRepository],[DocumentRepository] pulled folder or document changes
     */
    fun documentsMetadataChanged(projectUid: ProjectUid) {
        // Rebuilds only the document caches; the folder list keeps whatever was loaded before.
        Logging.time("[${(projectUid.uidString)}][DocumentSync] documents cache rebuild!") {
            if (enableFileDownloadStatusPerformance) {
                resetDocumentCacheWithRunBlocking()
            } else {
                resetDocumentCache()
            }
        }
        Logging.time("[${(projectUid.uidString)}][DocumentSync] calculated ${allFolders.size} folders / ${allDocuments.get().keys.size} files!") {
            onFolderDocumentStatusChanged(
                projectUid,
                downloadStatuses
            )
        }
    }

    /**
     * Recomputed on every read. Each document takes its aggregate status first, then its cached
     * normal status, then NONE. Folders are then added under their uid with revision 0.
     */
    private val downloadStatuses: Map<BinaryOwnerAndRevision, BinaryStatusClass>
        get() {
            val normalDocuments = allDocuments.get().keys
            // Copies the list under the lock, so the recursive walk works on a stable snapshot.
            val folders = foldersLock.withLock { allFolders.toList() }
            if (folders.isEmpty() && normalDocuments.isEmpty()) return mapOf()
            val aggregateStatuses = aggregateStatusMap.get()
            val documentStatuses = allNormalDocumentStatus.access {
            val normalStatus = this
                normalDocuments.associateWith {
                    aggregateStatuses[it]?.statusClass ?: normalStatus[it]
                    ?: BinaryStatusClass.NONE
                }
            }.toMutableMap()
            val filesByFolder = allDocuments.get().keysByFolder
            val foldersByParent = folders.groupBy { it.parentUid }
            // Only top folders start a walk, so a folder that is not reachable from a top folder
            // gets no entry.
            val topFolders = folders.filter { it.isTop }

            topFolders.forEach { folder ->
                setupFoldersStatus(folder, documentStatuses, filesByFolder, foldersByParent)
            }

            return documentStatuses
        }

    /**
     * Post-order recursion: each folder's status is the fold of its own files' statuses and every
     * child folder's result. The result is written into statuses and also returned to the parent.
     * For example, files [SUCCESS] plus a child with [IN_PROGRESS] give IN_PROGRESS for the
     * parent.
     */
    private fun setupFoldersStatus(
        folder: FolderHierarchyModel,
        statuses: MutableMap<BinaryOwnerAndRevision, BinaryStatusClass>,
        filesByFolder: Map<FolderUid, List<DocumentStatusKeyModel>>,
        foldersByParent: Map<FolderUid, List<FolderHierarchyModel>>
    ): BinaryStatusClass {
        // Looks up document entries already placed in statuses by downloadStatuses; a file with no
        // entry counts as NONE.
        val fileGroup = filesByFolder[folder.uid]?.map {
            statuses[BinaryOwnerAndRevision(it.uid.uidString, it.internalVersion)]
                ?: BinaryStatusClass.NONE
        } ?: listOf()
        val fileDownloadStatus = reduceFolderStatus(fileGroup)

        val children = foldersByParent[folder.uid] ?: listOf()
        if (children.isEmpty()) {
            // A leaf folder's status is just its files' fold, or NONE if it holds no files.
            val key = BinaryOwnerAndRevision(folder.uid.uidString, 0L)
            statuses[key] = fileDownloadStatus
            return fileDownloadStatus
        }

        // The folder's own file fold goes first, so it takes part in the same precedence as its
        // children.
        val childrenDownloadStatus = mutableListOf<BinaryStatusClass>().apply {
            add(fileDownloadStatus)
            children.forEach {
                add(setupFoldersStatus(it, statuses, filesByFolder, foldersByParent))
            }
        }
        val folderDownloadStatus = reduceFolderStatus(childrenDownloadStatus)
        val key = BinaryOwnerAndRevision(folder.uid.uidString, 0L)
        statuses[key] = folderDownloadStatus
        return folderDownloadStatus
    }

    /**
     * Folds with the precedence IN_PROGRESS > ERROR > CANCELED > PARTIAL_SUCCESS > SUCCESS > NONE.
     * For example, [SUCCESS, NONE, ERROR, IN_PROGRESS] goes SUCCESS, SUCCESS, ERROR, then
     * IN_PROGRESS; [SUCCESS, PARTIAL_SUCCESS] gives PARTIAL_SUCCESS.
     */
    private fun reduceFolderStatus(statuses: List<BinaryStatusClass>): BinaryStatusClass {
        // reduce throws on an empty list, so an empty group yields NONE here instead.
        if (statuses.isEmpty()) return BinaryStatusClass.NONE
        return statuses.reduce { current, next ->
            when (next) {
                BinaryStatusClass.IN_PROGRESS -> next
                BinaryStatusClass.ERROR -> {
                    if (current == BinaryStatusClass.IN_PROGRESS) current else next
                }
                BinaryStatusClass.CANCELED -> {
                    if (current == BinaryStatusClass.IN_PROGRESS || current == BinaryStatusClass.ERROR) current else next
                }
                BinaryStatusClass.PARTIAL_SUCCESS -> {
                    if (
                        current == BinaryStatusClass.IN_PROGRESS ||
                        current == BinaryStatusClass.ERROR ||
                        current == BinaryStatusClass.CANCELED
                    ) current else next
                }
                BinaryStatusClass.SUCCESS -> {
                    if (current == BinaryStatusClass.SUCCESS || current == BinaryStatusClass.NONE) {
                        next
                    } else current
                }
                // NONE won't be checked when reducing
                else -> current
            }
        }
    }

    /**
     * Sequential rebuild on the calling thread: documents first, then folders.
     */
    private fun resetFolderDocumentCache() {
        resetDocumentCache()
        // folders
        val folders = folderRepository.getFolderHierarchy().list()
        foldersLock.withLock {
            allFolders.clear()
            allFolders.addAll(folders)
        }
    }

    private fun resetDocumentCache() {
        // Documents are grouped by parentFolderUid, so that setupFoldersStatus can find each
        // folder's files by folder uid.
        val normalDocuments = documentRepository.getAllDocumentStatusKeys().list()
        allDocuments.set(
            DocumentData(
                keys = normalDocuments.map {
                    BinaryOwnerAndRevision(
                        it.uid.uidString,
                        it.internalVersion
                    )
                },
                keysByFolder = normalDocuments.groupBy { it.parentFolderUid }
            )
        )

        val normalDocumentStatuses =
            documentRepository.getNormalDocumentStatuses(enableMaintainPdfManifestDownloadStatus)
        // Clears and refills the status cache, so changes merged by binariesStatusChanged since
        // the last load are replaced by repository values.
        allNormalDocumentStatus.access {
            clear()
            putAll(normalDocumentStatuses)
        }
    }

    /**
     * Blocks the caller until the document reset and the folder read, started as two async jobs,
     * have both finished. A failure in either job is rethrown here.
     */
    private fun resetFolderDocumentCacheV2() = runBlocking {
        val resetDocumentCacheJob = async { resetDocumentCacheV2() }
        val getFoldersJob = async { folderRepository.getFolderHierarchy().list() }
        // The document caches are fully replaced before the folder list is swapped in.
        resetDocumentCacheJob.await()
        val folders = getFoldersJob.await()
        foldersLock.withLock {
            allFolders.clear()
            allFolders.addAll(folders)
        }
    }

    private fun resetDocumentCacheWithRunBlocking() = runBlocking {
        resetDocumentCacheV2()
    }

    /**
     * Runs both repository reads on Dispatchers.IO at the same time. coroutineScope waits for
     * both, and if one fails it cancels the other and rethrows.
     */
    private suspend fun resetDocumentCacheV2(): Unit  = coroutineScope {
        val getAllDocumentsJob = async(Dispatchers.IO) {
            documentRepository.getAllDocumentStatusKeys().list()
        }

        val getNormalDocumentsJob = async(Dispatchers.IO) {
            documentRepository.getNormalDocumentStatuses(enableMaintainPdfManifestDownloadStatus)
        }

        val normalDocuments = getAllDocumentsJob.await()
        val normalDocumentStatuses = getNormalDocumentsJob.await()

        // Neither cache is touched until both reads have completed, so a failed read leaves the
        // old caches in place.
        allDocuments.set(
            DocumentData(
                keys = normalDocuments.map {
                    BinaryOwnerAndRevision(
                        it.uid.uidString,
                        it.internalVersion
                    )
                },
                keysByFolder = normalDocuments.groupBy { it.parentFolderUid }
            )
        )

        allNormalDocumentStatus.access {
            clear()
            putAll(normalDocumentStatuses)
        }
    }

    /**
     * A manifest binary always counts as markup; otherwise the file path decides through
     * DocumentModel.checkForMarkupViewer.
     */
    private fun isMarkupSupported(model: BinaryDataModel): Boolean {
        return model.type == BinaryType.PDF_BUBBLE_MANIFEST || DocumentModel.checkForMarkupViewer(model.relativeFilePath)
    }
}
