/*
 * Carries a submittal item uid and its request query parameters as a serializable download sync
 * state payload.
 */
package com.ixlebex.pgfoundation.feature.submittals.repositories

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import kotlinx.serialization.Serializable

/**
 * When decoding, a missing requestQueryParams field takes the empty map default.
 */
@Serializable
data class GGSubmittalActivityLogState(
    val itemUid: GGSubmittalItemUid,
    override val requestQueryParams: Map<String, String> = emptyMap()
) : DownloadSyncStatePayload
