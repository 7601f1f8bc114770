package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload

/**
 * An extension of `DownloadSyncResultManagerBase` which also acts as a `ResponseSaver`,
 * so responses can be saved directly through the given objectRepository.
 */
@ExperimentalPGFeature
abstract class DownloadSyncResultManager<
    Response,
    SyncStatePayload : DownloadSyncStatePayload,
    Repository
    >(
    override val objectRepository: Repository
) :
    DownloadSyncResultManagerBase<Response, SyncStatePayload, Repository>,
    ResponseSaver<Response>
