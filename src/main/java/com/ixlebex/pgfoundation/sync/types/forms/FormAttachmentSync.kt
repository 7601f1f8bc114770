/*
 * Builds the download sync operation for form attachments and the serializer its responses use.
 * The request manager and result manager get the same project repository, and both take the Forge
 * environment from the given network. The operation is registered under the FORMS build service.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.attachments_internal.model.forms.FormAttachmentResponseJson
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.sync.BuildBESyncService
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.rfi.FormAttachmentDownloadSyncResponseJson

import kotlinx.serialization.KSerializer

private const val TAG = "FormAttachmentsSync"

/**
 * Supplies the generic response serializer with element serializers for the current attachment
 * items and the deleted AttachmentUid entries.
 */
fun FormAttachmentResponseSerializer(): KSerializer<FormAttachmentDownloadSyncResponseJson<FormAttachmentResponseJson, AttachmentUid>> =
    FormAttachmentDownloadSyncResponseJson.serializer(FormAttachmentResponseJson.serializer(), AttachmentUid.serializer())

/**
 * Both managers are created fresh for each call. The request manager takes the project uid from
 * the repository it is given, and the result manager also receives the optional binary downloader.
 */
internal fun DownloadSyncOperationFactory.formAttachmentSyncOperation(
    repository: ProjectObjectRepository,
    appBuildFlags: AppBuildFlags,
    binaryResourceDownloader: BinaryResourceDownloader?,
    network: Network,
    dataCollector: SyncDataCollector?
) = DownloadSyncOperation(
    network = network,
    requestManager = FormAttachmentDownloadSyncRequestManager(repository.projectUid, repository, network.forgeEnvironment),
    resultManager = FormAttachmentDownloadSyncResultManager(repository, binaryResourceDownloader, network.forgeEnvironment, network.forgeRegion, appBuildFlags),
    dataCollector = dataCollector,
    serviceOwner = BuildBESyncService.FORMS
)
