/*
 * Groups six lists of submittal identifiers by kind into one serializable record, with a check for
 * whether it holds any identifier at all.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.GGSubmittalCommentUid
import com.ixlebex.pgfoundation.GGSubmittalCustomResponseUid
import com.ixlebex.pgfoundation.GGSubmittalCustomTypeUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalSpecUid
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding with kotlinx.serialization requires all six keys to
 * be present.
 */
@Serializable
data class DeletedJson(
    val items: List<GGSubmittalItemUid>,
    val comments: List<GGSubmittalCommentUid>,
    val attachments: List<GGSubmittalAttachmentUid>,
    val specs: List<GGSubmittalSpecUid>,
    val responses: List<GGSubmittalCustomResponseUid>,
    val itemTypes: List<GGSubmittalCustomTypeUid>
) {
    /**
     * One identifier in any of the six lists makes this false.
     */
    fun isEmpty() = items.isEmpty() && comments.isEmpty() && attachments.isEmpty() && specs.isEmpty() && responses.isEmpty() && itemTypes.isEmpty()
}
