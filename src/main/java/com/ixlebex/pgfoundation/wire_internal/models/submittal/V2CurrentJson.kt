/*
 * Serializable bundle of current submittal records in five typed lists, plus a check that all of
 * them are empty.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import kotlinx.serialization.Serializable

@Serializable
data class V2CurrentJson(
    val items: List<GGSubmittalV2ItemJson>,
    val comments: List<GGSubmittalCommentJson>,
    val attachments: List<GGSubmittalV2AttachmentJson>,
    val steps: List<GGSubmittalV2StepsJson>,
    val tasks: List<GGSubmittalV2TasksJson>
) {
    /**
     * Has no backing field, so it is not serialized; one element in any list makes it false.
     */
    val isEmpty: Boolean
        get() = items.isEmpty() &&
            comments.isEmpty() &&
            attachments.isEmpty() &&
            steps.isEmpty() &&
            tasks.isEmpty()
}
