package com.ixlebex.android.components.comments

import com.airbnb.epoxy.ModelCollector
import com.ixlebex.android.domain.model.comments.AcsCommentModel

inline fun ModelCollector.acsCommentItem(
    item: AcsCommentModel,
    showSeparator: Boolean,
    enableMentions: Boolean,
    mentionClickListener: (Any?) -> Unit,
    modelInitializer: AcsCommentItemModel_.() -> Unit) {
    // The initializer runs before add(), so the model is fully configured when collected.
    AcsCommentItemModel_(item, showSeparator, enableMentions, mentionClickListener).apply {
        modelInitializer()
    }
    .also { add(it) }
}
