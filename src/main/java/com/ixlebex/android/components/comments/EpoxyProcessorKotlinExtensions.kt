/*
 * Epoxy DSL helper. It builds an AcsCommentItemModel_ from the comment and its flags, lets the
 * caller configure it in modelInitializer, and then adds it to the collector.
 */
package com.ixlebex.android.components.comments

import com.airbnb.epoxy.ModelCollector
import com.ixlebex.android.domain.model.comments.AcsCommentModel
import com.ixlebex.pgfoundation.models.mentions.MentionsHelper

inline fun ModelCollector.acsCommentItem(
    item: AcsCommentModel,
    showSeparator: Boolean,
    enableMentions: Boolean,
    noinline mentionClickListener: (MentionsHelper.Mention) -> Unit,
    modelInitializer: AcsCommentItemModel_.() -> Unit) {
    AcsCommentItemModel_(item, showSeparator, enableMentions, mentionClickListener).apply {
        modelInitializer()
    }
    .also { add(it) }
}
