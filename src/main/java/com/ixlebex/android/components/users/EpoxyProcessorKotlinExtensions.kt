package com.ixlebex.android.components.users

import com.airbnb.epoxy.ModelCollector

// Builds the model, lets the caller configure it, then adds it to the collector.
fun ModelCollector.acsSimpleUserItem(item: AcsSimpleUserModel, showSeparator: Boolean, clickListener: (String) -> Unit, currentUserId: String, modelInitializer: AcsSimpleUserItemModel_.() -> kotlin.Unit) {
    // The constructor sets item, separator, listener and current user id first; modelInitializer
    // then runs on that new model before it is added.
    add(AcsSimpleUserItemModel_(item, showSeparator, clickListener, currentUserId).apply { modelInitializer() })
}
