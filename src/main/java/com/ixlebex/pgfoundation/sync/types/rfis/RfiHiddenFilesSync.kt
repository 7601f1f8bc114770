/*
 * Builds sets of URN strings from the stored sync blobs and wires up the RFI hidden-files download
 * operation. getSavedHiddenFiles combines the stored hidden-file URNs with the URNs of hidden
 * files that failed. getRelationshipDocumentsDelta lists relationship documents whose URNs are not
 * yet matched by stored documents. The factory extension gives the request manager and result
 * manager the same repository and Forge environment.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync.types.rfis.syncCondition.RfiHiddenFilesSyncQueryCondition
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector

private const val TAG = "RfiHiddenFiles"
/**
 * Sorting before toSet gives a set that drops duplicates and keeps the sorted order when iterated.
 */
fun getSavedHiddenFiles(objectRepository: ProjectObjectRepository): Set<String> =
    (objectRepository.projectSyncBlobsRepository.getRfiHiddenFileUrns().list() +
        objectRepository.projectSyncBlobsRepository.getRfiHiddenFileErrorUrns().list().map { it.uidString })
        .sorted().toSet()


fun getRelationshipDocumentsDelta(objectRepository: ProjectObjectRepository): Set<String> =
    objectRepository.projectSyncBlobsRepository.getDocumentRelationships().list()
        .map { URN(it.uidString) }
        .let {
            // Removes from the relationship URNs every value that fetchDocumentsByUrns returns for
            // that same list.
            it - objectRepository.projectSyncBlobsRepository.fetchDocumentsByUrns(it).toSet()
        }
       .map { it.asDecoded }
       .sorted().toSet()

/**
 * The condition object shares the repository with the request and result managers.
 */
internal fun DownloadSyncOperationFactory.rfisHiddenFilesSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    binaryResourceDownloader: BinaryResourceDownloader?,
    dataCollector: SyncDataCollector?
) = DownloadSyncOperation(
    network = network,
    requestManager = RfiHiddenFilesDownloadSyncRequestManager(
        repository.projectUid,
        repository,
        network.forgeEnvironment
    ),
    resultManager = RfiHiddenFilesResultManager(
        repository,
        binaryResourceDownloader,
        network.forgeEnvironment,
        repository.projectUid
    ),
    condition = RfiHiddenFilesSyncQueryCondition(repository),
    dataCollector = dataCollector,
)
