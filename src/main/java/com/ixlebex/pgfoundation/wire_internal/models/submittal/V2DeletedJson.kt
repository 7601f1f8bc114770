/*
 * Serializable bundle of identifiers for deleted submittal records, one uid list per kind,
 * matching the five lists of V2CurrentJson, with the same all-lists emptiness check.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.GGSubmittalCommentUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalStepUid
import com.ixlebex.pgfoundation.GGSubmittalTaskUid
import kotlinx.serialization.Serializable

@Serializable
data class V2DeletedJson(
    val items: List<GGSubmittalItemUid>,
    val comments: List<GGSubmittalCommentUid>,
    val attachments: List<GGSubmittalAttachmentUid>,
    val steps: List<GGSubmittalStepUid>,
    val tasks: List<GGSubmittalTaskUid>
) {
    /**
     * Computed on each read and left out of serialization; for example, a single deleted task uid
     * with the other four lists empty still makes it false.
     */
    val isEmpty: Boolean
        get() = items.isEmpty() &&
            comments.isEmpty() &&
            attachments.isEmpty() &&
            steps.isEmpty() &&
            tasks.isEmpty()
}
