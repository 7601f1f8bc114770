/*
 * Holds six serializable lists of submittal records (items, comments, attachments, specs, custom
 * responses, item types) and reports whether every one of them is empty.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import kotlinx.serialization.Serializable

@Serializable
data class CurrentJson(
    val items: List<GGSubmittalItemJson>,
    val comments: List<GGSubmittalCommentJson>,
    val attachments: List<GGSubmittalAttachmentJson>,
    val specs: List<GGSubmittalSpecJson>,
    val responses: List<GGSubmittalCustomResponseJson>,
    val itemTypes: List<GGSubmittalCustomTypeJson>,
) {
    /**
     * True only when all six lists are empty; a single entry in any one makes it false.
     */
    fun isEmpty(): Boolean =
        items.isEmpty() &&
            comments.isEmpty() &&
            attachments.isEmpty() &&
            specs.isEmpty() &&
            responses.isEmpty() &&
            itemTypes.isEmpty()
}
