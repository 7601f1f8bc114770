/*
 * Switches documents and folders between automatic download and on-demand storage. Each operation
 * first persists the new download setting through the repository. It then asks the optional binary
 * downloader to enqueue or purge the affected binaries, and times that step in the log. When the
 * downloader is null, only the settings change. Folder operations load the folder with its
 * descendants, rewrite the matching settings, commit them in one call, and pass on only
 * document-owned uids.
 */
package com.ixlebex.pgfoundation.documents.downloads

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DownloadSettingOwnerUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.documents.models.DownloadSetting
import com.ixlebex.pgfoundation.documents.models.DownloadSettingOwnerType
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.utility.time
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.FolderDocumentDownloadSettingRepositoryImpl
import com.ixlebex.pgfoundation.models.extensions.asDatabase

private const val TAG = "DownloadSetting"

class FolderDocumentDownloadSettingOperations(
    private val folderDocumentSettingRepository: FolderDocumentDownloadSettingRepositoryImpl,
    private val binaryResourceDownloader: BinaryResourceDownloader?
) {

    /**
     * Sets one document to AUTO and marks it user-initiated, then enqueues its binaries using the
     * document uid as the owner uid.
     */
    fun autoDownloadDocument(uid: DocumentUid) {
        val downloadSettingOwnerUid = uid.uidString
        folderDocumentSettingRepository.setSettingAndUserInitiated(
            DownloadSettingOwnerUid(downloadSettingOwnerUid),
            DownloadSetting.AUTO, true
        )
        Logging.time("Auto download specific document!", tag = TAG) {
            binaryResourceDownloader?.enqueueDisabledBinariesByOwnerUids(listOf(downloadSettingOwnerUid))
        }
    }

    fun autoDownloadFolder(uid: FolderUid) {
        val folderUid = uid.uidString
        // Only entries that are ON_DEMAND or user-initiated are rewritten. Entries that are
        // already AUTO and not user-initiated are left out of both the commit and the enqueue.
        val folderSettings = folderDocumentSettingRepository.getFolderWithDescendantDownloadSettings(folderUid)
            .list().filter {
                it.setting == DownloadSetting.ON_DEMAND || it.userInitiated
            }
            .map { folderDocumentSettingModel ->
                if (folderDocumentSettingModel.uid.uidString == folderUid)
                    // Only the target folder itself keeps userInitiated = true. Descendants become
                    // AUTO with userInitiated = false.
                    folderDocumentSettingModel.copy(setting = DownloadSetting.AUTO, userInitiated = true).asDatabase()
                else
                    folderDocumentSettingModel.copy(setting = DownloadSetting.AUTO, userInitiated = false).asDatabase()
            }
        folderDocumentSettingRepository.commitFolderDocumentSettings(folderSettings)
        // Folder entries are committed but not passed on. For example, if a folder with two
        // matching subfolders and five matching documents is selected, five uids are enqueued.
        val binariesToEnqueue = folderSettings.filter { it.ownerType == DownloadSettingOwnerType.DOCUMENT }
            .map { it.uid.uidString }
        Logging.time("Auto download folder with ${binariesToEnqueue.size} owner uids!", tag = TAG) {
            binaryResourceDownloader?.enqueueDisabledBinariesByOwnerUids(binariesToEnqueue)
        }
    }

    /**
     * Sets one document to ON_DEMAND, marks it user-initiated, then purges its binaries.
     */
    fun offloadDocument(uid: DocumentUid) {
        val downloadSettingOwnerUid = uid.uidString
        folderDocumentSettingRepository.setSettingAndUserInitiated(
            DownloadSettingOwnerUid(downloadSettingOwnerUid),
            DownloadSetting.ON_DEMAND, true)
        Logging.time("Offload specific document!", tag = TAG) {
            binaryResourceDownloader?.purgeDocumentBinaries(listOf(downloadSettingOwnerUid))
        }
    }

    fun offloadFolder(uid: FolderUid) {
        val folderUid = uid.uidString
        // Mirrors autoDownloadFolder. It selects entries that are AUTO or user-initiated and sets
        // them to ON_DEMAND, with userInitiated true only for the folder itself.
        val folderSettings = folderDocumentSettingRepository.getFolderWithDescendantDownloadSettings(folderUid)
            .list().filter {
                it.setting == DownloadSetting.AUTO || it.userInitiated
            }
            .map { folderDocumentSettingModel ->
                if (folderDocumentSettingModel.uid.uidString == folderUid)
                    folderDocumentSettingModel.copy(setting = DownloadSetting.ON_DEMAND, userInitiated = true).asDatabase()
                else
                    folderDocumentSettingModel.copy(setting = DownloadSetting.ON_DEMAND, userInitiated = false).asDatabase()
            }
        folderDocumentSettingRepository.commitFolderDocumentSettings(folderSettings)
        // Collects the document owner uids whose binaries are purged.
        val binariesToEnqueue = folderSettings.filter { it.ownerType == DownloadSettingOwnerType.DOCUMENT }
            .map { it.uid.uidString }
        Logging.time("Offload folder with ${binariesToEnqueue.size} owner uids!", tag = TAG) {
            binaryResourceDownloader?.purgeDocumentBinaries(binariesToEnqueue)
        }
    }
    
    /**
     * Has no effect when no downloader was supplied.
     */
    fun retryDownloadErrorDocuments() {
        this.binaryResourceDownloader?.retryDownloadErrorDocumentBinaries()
    }
}
