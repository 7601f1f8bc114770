/*
 * Builds one Epoxy comment row per FormComment, in list order.
 */
package com.ixlebex.android.fieldreports.comments.thread

import com.airbnb.epoxy.TypedEpoxyController

internal class CommentThreadController : TypedEpoxyController<List<FormComment>>() {

    override fun buildModels(data: List<FormComment>) {
        data.forEach { formComment ->
            formCommentItem(formComment) {
                // The uid keys each row across rebuilds.
                id(formComment.commentUid)
            }
        }
    }
}
