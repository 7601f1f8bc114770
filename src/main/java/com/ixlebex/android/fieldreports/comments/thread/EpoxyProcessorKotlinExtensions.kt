package com.ixlebex.android.fieldreports.comments.thread

import com.airbnb.epoxy.ModelCollector

/**
 * Builds a [FormCommentItemModel_] for [formComment], configures it with [modelInitializer]
 * and adds it to this collector.
 */
inline fun ModelCollector.formCommentItem(
    formComment: FormComment,
    modelInitializer: FormCommentItemModel_.() -> Unit
) {
    // The initializer runs on the new model before it is added, so the id and other settings are
    // already in place when the collector gets it.
    add(FormCommentItemModel_(formComment).apply(modelInitializer))
}
