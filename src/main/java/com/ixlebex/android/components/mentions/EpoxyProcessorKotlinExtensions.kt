/*
 * Adds Kotlin builder-style helpers to Epoxy's ModelCollector. Each helper creates a model from
 * its arguments, runs the caller's initializer block on it and then adds it to the collector.
 */
package com.ixlebex.android.components.mentions

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.acsMentionsHeaderItem(item: AcsMentionSuggestionType,
                                         modelInitializer: AcsMentionsHeaderItemModel_.() -> Unit) {
    // apply runs the initializer before add, so settings such as the model id are in place when
    // the collector receives the model.
    add(AcsMentionsHeaderItemModel_(item).apply(modelInitializer))
}

fun ModelCollector.acsMentionsItem(componentId: Int,
                                   item: AcsMentionSuggestionModel,
                                   showSeparator: Boolean,
                                   clickListener: (componentId: Int, clickedItem: AcsMentionSuggestionModel) -> Unit,
                                   currentUserId: String,
                                   modelInitializer: AcsMentionsItemModel_.() -> Unit) {
    // The click listener gets componentId together with the item, so one listener can tell which
    // component a tap came from.
    add(AcsMentionsItemModel_(componentId, item, showSeparator, clickListener, currentUserId).apply(modelInitializer))
}
