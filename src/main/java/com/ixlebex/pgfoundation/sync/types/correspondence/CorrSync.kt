/*
 * Bundles what one correspondence entity type needs for download sync: the endpoint path suffix,
 * the local repository, JSON serializers for models and keys, a JSON-to-database mapper, a blob
 * slot and the sync-state serialization.
 */
package com.ixlebex.pgfoundation.sync.types.correspondence

import com.ixlebex.pgfoundation.feature.correspondence.models.models.JsonToDbTypeMapper
import com.ixlebex.pgfoundation.repositories.SyncableRepository
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSerialization

import kotlinx.serialization.KSerializer

/**
 * Type is the stored model, Key its uid and Json the wire model. The mapper converts Json into
 * Type, and the two serializers decode the wire models and their keys.
 */
data class CorrSync<Type : Any, Key : Any, Json : Any> (
    val path: String,
    val repository: SyncableRepository<Type, Key>,
    val serializer: KSerializer<Json>,
    val keySerializer: KSerializer<Key>,
    val mapper: JsonToDbTypeMapper<Json, Type>,
    val blobIdentifier: BlobIdentifier,
    val syncSerialization: DownloadSyncStateSerialization<SyncTokenQueryParamSyncStatePayload>,
)
