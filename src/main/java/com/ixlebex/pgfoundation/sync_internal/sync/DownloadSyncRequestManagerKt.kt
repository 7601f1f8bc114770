/*
 * Encodes an optional sync-state payload as a JSON request body.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

/**
 * Null yields "{}"; the serializer follows the static type S, not the runtime subclass.
 */
internal inline fun <reified S : DownloadSyncStatePayload> S?.toPostBody(): String =
    this?.let { PG_JSON.encodeToString(serializer<S>(), it) } ?: "{}"
