/*
 * Builds one AcsCommentItemModel per comment, in list order, each keyed by the comment uid and
 * sharing the controller's viewer uid, mention flag and click listener.
 */
package com.ixlebex.android.components.comments

import com.airbnb.epoxy.TypedEpoxyController
import com.ixlebex.android.domain.model.comments.AcsCommentModel
import com.ixlebex.pgfoundation.models.mentions.MentionsHelper

class AcsCommentsController(
    val currentUserUid: String?,
    val enableMentions: Boolean,
    val mentionClickListener: (MentionsHelper.Mention) -> Unit
) : TypedEpoxyController<List<AcsCommentModel>>() {

    override fun buildModels(data: List<AcsCommentModel>) {
        // first() throws on an empty list. Because == uses equals, any item equal to the first
        // also hides its separator.
        val firstEntry = data.first()
        data.forEach { item: AcsCommentModel ->
            var showSeparator = true
            if (item == firstEntry) {
                showSeparator = false
            }
            add(
                AcsCommentItemModel_(
                    item,
                    showSeparator,
                    enableMentions,
                    mentionClickListener
                )
                .currentUserUid(currentUserUid)
                .id(item.uid)
            )
        }
    }
}
