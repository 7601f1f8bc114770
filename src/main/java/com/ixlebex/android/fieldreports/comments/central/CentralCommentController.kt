/*
 * Renders each comment item as one Epoxy row, with its entity URN as the row id and row clicks
 * sent to the given listener.
 */
package com.ixlebex.android.fieldreports.comments.central

import com.airbnb.epoxy.TypedEpoxyController

class CentralCommentController(
    private val commentClickListener: (CommentItem) -> Unit
) : TypedEpoxyController<List<CommentItem>>() {
    override fun buildModels(data: List<CommentItem>) {
        data.forEach {
            add(CommentListItemModel_(it, commentClickListener).id(it.entityUrn.toString()))
        }
    }
}
