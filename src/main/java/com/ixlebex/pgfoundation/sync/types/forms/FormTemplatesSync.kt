/*
 * Assembles the download sync operation for a project's form templates. A request manager builds
 * the request and keeps the sync token in the repository's download sync state store. A result
 * manager saves the returned templates and permissions and queues their PDF and thumbnail
 * binaries.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector

const val PDF_EXTENSION = ".pdf"

/**
 * Suffix and extension for thumbnail filenames, so a file uid abc gives abc_t.png next to abc.pdf.
 */
const val THUMBNAIL_SUFFIX_AND_EXTENSION = "_t.png"

const val TAG_FORMS_SYNC = "FormsPGFSync"

internal fun DownloadSyncOperationFactory.formTemplatesSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    binaryResourceDownloader: BinaryResourceDownloader?,
    dataCollector: SyncDataCollector?
) = DownloadSyncOperation(
    network = network,
    requestManager = FormTemplatesSyncRequestManager(
        projectUid = repository.projectUid,
        repository = repository,
        environment = network.forgeEnvironment
    ),
    resultManager = FormTemplatesSyncResultManager(
        repository = repository,
        binaryResourceDownloader = binaryResourceDownloader
    ),
    dataCollector = dataCollector
)
