/*
 * Builds the LinkBody request model from a LinkCreatable, copying the uid and destination and
 * attaching the optional sync tokens.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.models

import com.ixlebex.av2foundation.annotations.PgbsLinkType
import com.ixlebex.pgfoundation.feature.annotations.models.LinkBody
import com.ixlebex.pgfoundation.feature.annotations_internal.push.LinkCreatable
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload
import kotlinx.serialization.encodeToString

fun LinkCreatable.toLinkBody(
    syncStatusRequestPayloads: List<SyncStatusRequestPayload>?
): LinkBody {
    // The type is JSON-encoded with PG_JSON, and one pair of surrounding quotes is stripped to
    // leave the bare serial name. removeSurrounding changes nothing unless both ends are quotes.
    return LinkBody(
        uid = this.uid,
        destinationId = this.destination_id,
        type = PG_JSON.encodeToString<PgbsLinkType>(this.type).removeSurrounding("\""),
        syncTokens = syncStatusRequestPayloads
    )
}
