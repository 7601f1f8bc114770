/*
 * Builds the folder-browsing items used for file navigation from the folder and document
 * repositories. Top-level folders are wrapped in a synthetic root whose uid both loadFolder
 * overloads recognise, so asking for that uid rebuilds the root instead of querying the folder
 * repository. Document counts per folder come from a map that is filled on first use and reused
 * until invalidateFolderDocumentsMap empties it. When a folder's own documents are loaded,
 * documentRepositoryV2 is preferred over documentRepository when it is present.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories

import co.touchlab.stately.concurrency.value
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.LocalizedString
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.utility.time
import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem
import com.ixlebex.pgfoundation.feature.documents.models.FolderModel
import com.ixlebex.pgfoundation.feature.documents.models.FolderTreeItem
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.FilesNavigationRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.FolderRepository
import java.util.concurrent.atomic.AtomicReference

internal class FilesNavigationRepositoryImpl(
    private val folderRepository: FolderRepository,
    private val documentRepository: DocumentRepository,
    private val documentRepositoryV2: DocumentRepositoryV2?,
    localizer: Localizer
) : FilesNavigationRepository {

    /**
     * Sentinel uid for the synthetic root; it is never looked up in folderRepository, because both
     * loadFolder overloads check for it first and divert to loadRootFolder.
     */
    private val virtualTopFolderUid = FolderUid("virtual-top-uid")
    private val virtualTopFolderName = localizer.get(LocalizedString.FILES)
    /**
     * Cached count of documents per folder uid. An empty map means "not loaded yet", so
     * getFolderDocumentsCountMap refills it on the next read.
     */
    private val folderDocumentsCountMap: AtomicReference<Map<FolderUid, Int>> =
        AtomicReference(mapOf())

    override fun loadRootFolder(): FilesNavigationItem.Folder {
        // The root lists only folders, never documents. A folder missing from the stats map gets a
        // null documentsCount rather than zero.
        val topFolders = folderRepository.getTopFolders().list()
        val folderDocumentsStatMap = getFolderDocumentsCountMap()
        return getVirtualRootFolder(
            topFolders.map {
                FilesNavigationItem.Folder(
                    folderModel = it,
                    documentsCount = folderDocumentsStatMap[it.uid]
                )
            }
        )
    }

    override fun loadFolder(folderUid: FolderUid): FilesNavigationItem.Folder {
        return if (folderUid == virtualTopFolderUid) {
            loadRootFolder()
        } else {
            val folderDocumentsStatMap = getFolderDocumentsCountMap()
            // single() requires the uid to match exactly one folder.
            loadFolder(folderRepository.getByUid(folderUid).single(), folderDocumentsStatMap)
        }
    }

    override fun loadFolder(
        folder: FolderModel,
        folderDocumentsStatMap: Map<FolderUid, Int>
    ): FilesNavigationItem.Folder {
        if (folder.uid == virtualTopFolderUid) {
            return loadRootFolder()
        }

        // Subfolders carry only their counts, with no items, so each call loads one level of the
        // tree.
        val subfolders = folderRepository.getByParentUid(folder.uid)
            .list()
            .map {
                FilesNavigationItem.Folder(
                    folderModel = it,
                    documentsCount = folderDocumentsStatMap[it.uid]
                )
            }

        // Falls back to documentRepository when documentRepositoryV2 is null or its list() yields
        // null. An empty list from V2 is kept and does not trigger the fallback.
        val documents =
            documentRepositoryV2?.getByParentFolderUid(folder.uid)?.list()
                ?: documentRepository.getByParentFolderUid(folder.uid).list()
        val files = documents
            .map {
                FilesNavigationItem.Document(
                    documentModel = it
                )
            }

        // Subfolders come before documents, each in the order its repository returned them.
        return FilesNavigationItem.Folder(
            folderModel = folder,
            items = subfolders + files,
            documentsCount = folderDocumentsStatMap[folder.uid]
        )
    }

    override fun getFolderPath(folderUid: FolderUid): String? {
        return folderRepository.getFolderWithPath(folderUid).single().folder.path
    }

    override fun loadFolderTree(): List<FolderTreeItem> = getFolderTreeWithDocumentsCount()

    override fun getFolderTreeWithDocumentsCount(): List<FolderTreeItem> {
        return folderRepository.getFolderTreeWithDocumentsStat().list()
    }

    /**
     * Reads documents only from documentRepository, never V2. A folder with documents gets items
     * set to just those documents and count set to their number. Each document takes the folder's
     * path (the Folder item carries it; DocumentModel has no path field).
     */
    override fun loadAllFilesAndFolders(): List<FilesNavigationItem.Folder> {
        return Logging.time("loadAllFilesAndFolders", tag = TAG) {
            // Grouping once by parent uid lets every folder below be matched with a map lookup
            // instead of a query per folder.
            val allDocuments = documentRepository.allWithUnordered()
                .list()
                .groupBy { it.parentFolderUid }

            val allFolders = folderRepository.getFolderTree().list()

            allFolders.map { folderTree ->
                val documentsInFolder = allDocuments[folderTree.folder.folderModel.uid]
                // Folders with no documents are returned exactly as getFolderTree built them.
                // Folders with documents have their items replaced by those documents and their
                // count set to the list size, for example 3 documents give documentsCount = 3.
                if (documentsInFolder != null) {
                    folderTree.folder.copy(
                        items = documentsInFolder.map {
                            FilesNavigationItem.Document(
                                // DocumentModel has no path field; the folder's path is on the
                                // Folder item below.
                                documentModel = it
                            )
                        },
                        documentsCount = documentsInFolder.size,
                        path = folderTree.folder.path
                    )
                } else {
                    folderTree.folder
                }
            }
        }
    }

    override fun invalidateFolderDocumentsMap() {
        // Emptying the map rather than dropping it relies on the rule that empty means unloaded,
        // so the next count lookup queries the repository again.
        folderDocumentsCountMap.set(emptyMap())
    }

    override fun loadFolderByUrn(urn: URN): FilesNavigationItem.Folder? {
        // maybe() gives null when no folder matches the decoded URN, and this method then returns
        // null.
        return folderRepository.getByUrn(urn.asDecoded).maybe()?.let {
            loadFolder(it)
        }
    }

    override fun loadFoldersByUidList(
        uidList: Collection<FolderUid>
    ): List<FilesNavigationItem.Folder> {
        return folderRepository.getByUidList(uidList)
            .list().map { loadFolder(it) }
    }

    override fun loadFolderItemListByUidList(
        uidList: Collection<FolderUid>
    ): List<FolderModel> {
        return folderRepository.getByUidList(uidList)
            .list()
    }

    /**
     * The placeholder FolderModel is rebuilt on every call, so its two timestamps take the current
     * time each time. Both its name and its path are the localized FILES label.
     */
    private fun getVirtualRootFolder(
        items: List<FilesNavigationItem>
    ) = FilesNavigationItem.Folder(
        folderModel = FolderModel(
            virtualTopFolderUid,
            "virtual-top-urn",
            virtualTopFolderName,
            FolderUid("virtual-top-parent"),
            false,
            true,
            true,
            null,
            AbsoluteDateTime.now(),
            "virtual-created-by",
            AbsoluteDateTime.now(),
            "virtual-updated-by"
        ),
        path = virtualTopFolderName,
        items = items,
        isVirtualRoot = true
    )

    private fun getFolderDocumentsCountMap(): Map<FolderUid, Int> {
        // If the stats query returns no rows, the map stays empty and the query runs again on
        // every call. For duplicate uids, associate keeps the last count it sees.
        if (folderDocumentsCountMap.value.isEmpty()) {
            folderDocumentsCountMap.set(
                folderRepository.getFolderDocumentsStat().list()
                    .associate { documentStat ->
                        documentStat.uid to documentStat.allDocumentsCount
                    }
            )
        }

        return folderDocumentsCountMap.value
    }

}
