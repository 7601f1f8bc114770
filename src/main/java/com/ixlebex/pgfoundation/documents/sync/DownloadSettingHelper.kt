/*
 * Decides whether each document and folder downloads its binaries automatically (AUTO) or only on
 * demand (ON_DEMAND), and turns that into the initial binary download status. Two in-memory caches
 * keyed by uid string back the lookup. The folder cache is filled from the repository by
 * initFolderSettingsCache or updateFoldersSetting. The document cache is filled while
 * deriveDownloadSettingForBinaries compares incoming documents with their stored settings.
 * getInitialDownloadStatus checks the document cache first and the folder cache second, so folders
 * should be loaded before documents are derived or reset. Changed settings are collected into a
 * list and committed in one repository call per run.
 */
package com.ixlebex.pgfoundation.documents.sync

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DownloadSettingOwnerUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.documents.models.DownloadSetting
import com.ixlebex.pgfoundation.documents.models.DownloadSettingOwnerType
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.downloadOptions.FilesOption
import com.ixlebex.pgfoundation.feature.documents.models.DocumentStatusKeyModel
import com.ixlebex.pgfoundation.feature.documents.project.Document
import com.ixlebex.pgfoundation.feature.documents.project.FolderDocumentDownloadSetting
import com.ixlebex.pgfoundation.feature.documents_internal.impl.models.DocumentDownloadSettingModel
import com.ixlebex.pgfoundation.models.extensions.asDatabase
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository

class DownloadSettingHelper(
    private val objectRepository: ProjectObjectRepository,
    // May be null; all downloader calls are skipped then
    private val binaryResourceDownloader: BinaryResourceDownloader?
) {
    /**
     * Computed once, on first use by updateFoldersSetting. A files option of NONE gives ON_DEMAND
     * and any other option gives AUTO. Later changes to the option are not seen by this instance.
     */
    private val defaultDownloadSetting: DownloadSetting by lazy {
        if (objectRepository.projectBinaryDownloadOptionsRepository.selectFilesOption() == FilesOption.NONE) {
            DownloadSetting.ON_DEMAND
        } else {
            DownloadSetting.AUTO
        }
    }

    /**
     * Per-document overrides that win over the folder cache. Only handleExistingDocument writes
     * here, and only clearSettingCache empties it.
     */
    private val documentSettingCache =  mutableMapOf<String, DownloadSetting>()

    /**
     * Folder settings keyed by folder uid string. They are read by getInitialDownloadStatus,
     * new-document insertion and the AUTO-folder checks.
     */
    private val folderSettingsCache = mutableMapOf<String, DownloadSetting>()

    fun clearSettingCache() {
        documentSettingCache.clear()
    }


    /**
     * putAll overwrites keys that are already cached but keeps cached keys the repository no
     * longer returns; only clearFolderSettingsCache removes those.
     */
    fun initFolderSettingsCache() {
        val allFoldersDownloadSetting = objectRepository.internalFolderDocumentDownloadSettingRepository
            .getAllFoldersSetting()
            .list()
            .associate { it.uid.uidString to it.setting }

        folderSettingsCache.putAll(allFoldersDownloadSetting)
    }

    fun clearFolderSettingsCache() {
        folderSettingsCache.clear()
    }

    // Document setting first, then folder setting, else ON_DEMAND
    fun getInitialDownloadStatus(
        documentUid: String,
        folderUid: String
    ): BinaryDownloadStatus {
        // For example, a document with no cached entry in a folder cached as AUTO gets PENDING.
        // With neither cached, the fallback ON_DEMAND gives DISABLED.
        val cachedDownloadSetting = getCachedDownloadSetting(documentUid, folderUid)
        return toInitialBinaryDownloadStatus(cachedDownloadSetting)
    }

    private fun getCachedDownloadSetting(
        documentUid: String,
        folderUid: String
    ): DownloadSetting {
        return documentSettingCache.getOrElse(documentUid) {
            folderSettingsCache.getOrElse(folderUid) {
                DownloadSetting.ON_DEMAND
            }
        }
    }

    fun deleteOrphanedDocumentsSetting() {
        objectRepository
            .internalFolderDocumentDownloadSettingRepository
            .deleteOrphanedDocumentsSetting()

    }



    /**
     * Every document in the input is checked; the run only queues setting rows and updates the
     * document cache, and nothing is written until the final commit.
     */
    fun deriveDownloadSettingForBinaries(documents: Iterable<Document>) {
        // This method compares an incoming array of Documents with their
        // existing DocumentDownloadSettings:
        //  - Insertion  - Document has no DownloadSetting, insert one
        //  - Otherwise  - updates, moves and finished derivatives are handled by handleExistingDocument
        val documentUids = documents.map { it.uid }.toSet()
        // Stored settings for all input documents are fetched in one query and indexed by uid
        // string, so each document in the loop needs one map lookup.
        val currentDocumentSettingModels = objectRepository
            .internalFolderDocumentDownloadSettingRepository
            .getDocumentDownloadSetting(documentUids)
            .list().associateBy { it.uid.uidString }
        val newOrUpdatedDocumentDownloadSettings = mutableListOf<FolderDocumentDownloadSetting>()
        for (document in documents) {
            val documentDownloadSetting = currentDocumentSettingModels[document.uid.uidString]
            if (documentDownloadSetting == null) {
                insertNewDocumentSetting(document.parentFolderUid, document.uid, newOrUpdatedDocumentDownloadSettings)
            } else {
                handleExistingDocument(document, documentDownloadSetting, newOrUpdatedDocumentDownloadSettings)
            }
        }
        // Called once after the loop, even when the list is empty.
        objectRepository.internalFolderDocumentDownloadSettingRepository.commitFolderDocumentSettings(
            newOrUpdatedDocumentDownloadSettings
        )
    }

    /**
     * For the given documents, creates any missing setting from the parent folder. It also
     * switches a stored ON_DEMAND setting to AUTO when the folder is AUTO.
     */
    fun resetOrphanedDocumentsSetting(
        documents: List<DocumentStatusKeyModel>
    ) {
        val currentDocumentSettingModels = objectRepository
            .internalFolderDocumentDownloadSettingRepository
            .getDocumentDownloadSetting(documents.map { it.uid }.toSet())
            .list().associateBy { it.uid.uidString }

        val newOrUpdatedDocumentDownloadSettings = mutableListOf<FolderDocumentDownloadSetting>()

        for (document in documents) {
            // getValue throws NoSuchElementException when the parent folder is not in
            // folderSettingsCache. This happens before the stored-setting check, so every parent
            // folder must be cached first.
            val folderDownloadSetting = folderSettingsCache.getValue(document.parentFolderUid.uidString)

            val documentDownloadSetting = currentDocumentSettingModels[document.uid.uidString]
            if (documentDownloadSetting == null) {
                insertNewDocumentSetting(
                    document.parentFolderUid,
                    document.uid,
                    newOrUpdatedDocumentDownloadSettings
                )
            }  else if (documentDownloadSetting.setting == DownloadSetting.ON_DEMAND &&
                folderDownloadSetting == DownloadSetting.AUTO
            ) {
                // ON_DEMAND document in an AUTO folder: switch it to AUTO
                newOrUpdatedDocumentDownloadSettings.add(
                    documentDownloadSetting.asDatabase().copy(setting = DownloadSetting.AUTO)
                )

                // Lets binaries that were disabled or canceled under ON_DEMAND be queued again.
                binaryResourceDownloader?.resetDisabledAndCanceledToPending(document.uid.uidString)
            }
        }

        // Unlike deriveDownloadSettingForBinaries, the commit is skipped when nothing changed.
        if (newOrUpdatedDocumentDownloadSettings.isNotEmpty()) {
            objectRepository.internalFolderDocumentDownloadSettingRepository
                .commitFolderDocumentSettings(
                    newOrUpdatedDocumentDownloadSettings
                )
        }
    }

    fun onDocumentsMetadataChanged(
        projectUid: ProjectUid
    ) {
        // Nothing happens when either the downloader or its status handler is null.
        binaryResourceDownloader?.
            folderDocumentDownloadStatusHandler?.
            documentsMetadataChanged(projectUid)
    }

    // Drops orphaned folder settings, adds default settings for new folders and reloads the cache
    fun updateFoldersSetting() {
        // Orphans are deleted first, then new folders get the lazily computed default. The cache
        // reload comes last so it sees the inserted rows.
        objectRepository.internalFolderDocumentDownloadSettingRepository.deleteOrphanedFoldersSetting()
        objectRepository.internalFolderDocumentDownloadSettingRepository.insertNewFoldersDownloadSetting(defaultDownloadSetting)

        initFolderSettingsCache()
    }

    fun onFoldersMetadataChanged(
        projectUid: ProjectUid
    ) {
        binaryResourceDownloader?.
            folderDocumentDownloadStatusHandler?.
            foldersMetadataChanged(projectUid)
    }

    /**
     * Compares a stored setting with the incoming document and updates the cache or queues a row.
     * For example: same internalVersion, a changed parentFolderUid, stored ON_DEMAND and a new
     * folder cached AUTO take the third branch. That branch queues AUTO, resets the binaries and
     * caches AUTO. A document that matches no branch is left unchanged.
     */
    private fun handleExistingDocument(
        newDocument: Document,
        oldDocumentModel: DocumentDownloadSettingModel,
        collectDocumentSetting: MutableList<FolderDocumentDownloadSetting>
    ) {
        val uidString = newDocument.uid.uidString
        // May be null when the folder is not cached; then documentBeenDisabled is false and no
        // move branch applies.
        val folderSetting = folderSettingsCache[newDocument.parentFolderUid.uidString]
        val isOnDemand = oldDocumentModel.setting == DownloadSetting.ON_DEMAND
        // The document was ON_DEMAND and its current folder is AUTO
        val documentBeenDisabled = isOnDemand && (folderSetting == DownloadSetting.AUTO)
        val documentHasMoved = oldDocumentModel.parentFolderUid != newDocument.parentFolderUid
        val documentUpdated =
            oldDocumentModel.internalVersion != newDocument.internalVersion
        val documentAssemblingComplete =
            (newDocument.derivativeState.enumValue() == DocumentDerivativeState.SUCCESS)
        val derivativesWereNotReady =
            oldDocumentModel.derivativeState != DocumentDerivativeState.SUCCESS
        // ----------- Internal_version updated -----------
        if (documentUpdated && !documentHasMoved) {
            // Document has an updated internal_version but hasn't moved, keep its setting
            documentSettingCache[uidString] = oldDocumentModel.setting
        } else if (documentUpdated && documentHasMoved && documentBeenDisabled) {
            // An updated ON_DEMAND document moved into an AUTO folder is turned to AUTO
            documentSettingCache[uidString] = DownloadSetting.AUTO
            // Upsert this setting for the Model
            collectDocumentSetting.add(
                oldDocumentModel.asDatabase().copy(setting = DownloadSetting.AUTO)
            )
        } else if (!documentUpdated && documentHasMoved && documentBeenDisabled) {
            // Enable documents because it has been moved to an AUTO folder
            collectDocumentSetting.add(
                oldDocumentModel.asDatabase().copy(setting = DownloadSetting.AUTO)
            )
            // Only the non-updated move resets binaries; the updated-and-moved branch changes the
            // setting without a reset.
            binaryResourceDownloader?.resetDisabledAndCanceledToPending(uidString)

            documentSettingCache[uidString] = DownloadSetting.AUTO
        }
        // ----------- Derivative assembling complete -----------
        else if(!documentUpdated && documentAssemblingComplete && derivativesWereNotReady) {
            // Caches the document's own setting so statuses for the newly assembled derivatives
            // follow it, not the folder.
            documentSettingCache[uidString] = oldDocumentModel.setting
        }
    }

    /**
     * The when is exhaustive over DownloadSetting, so a new setting value needs a branch here.
     */
    private fun toInitialBinaryDownloadStatus(setting: DownloadSetting): BinaryDownloadStatus {
        return when (setting) {
            DownloadSetting.AUTO -> BinaryDownloadStatus.PENDING
            DownloadSetting.ON_DEMAND -> BinaryDownloadStatus.DISABLED
        }
    }

    private fun insertNewDocumentSetting(
        parentFolderUid: FolderUid,
        documentUid: DocumentUid,
        collectDocumentSetting: MutableList<FolderDocumentDownloadSetting>
    ) {
        // For example, a new document in a folder cached as AUTO gets AUTO. One in a folder absent
        // from the cache gets ON_DEMAND.
        val parentFolderSetting = folderSettingsCache[parentFolderUid.uidString]
            ?: DownloadSetting.ON_DEMAND // Folder has no setting, make it ON_DEMAND
        val documentSetting = FolderDocumentDownloadSetting(
            uid = DownloadSettingOwnerUid(documentUid.uidString),
            setting = parentFolderSetting, // New document inherits parent folder setting
            ownerType = DownloadSettingOwnerType.DOCUMENT,
            userInitiated = false
        )
        collectDocumentSetting += documentSetting
    }
}
