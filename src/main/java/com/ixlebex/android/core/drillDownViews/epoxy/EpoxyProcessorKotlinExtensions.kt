/*
 * Extensions on Epoxy's ModelCollector that build a PGUserItem_, UserItem_ or UserItemHeader_ from
 * the given arguments, apply the caller's configuration lambda to it and add it to the collector.
 * All three follow the same order: construct, run the initializer, then add, so the model already
 * carries the caller's settings when the collector receives it.
 */
package com.ixlebex.android.core.drillDownViews.epoxy

import com.airbnb.epoxy.ModelCollector
import com.ixlebex.android.domain.model.UserModel

fun ModelCollector.pGUserItem(user: UserModel.IxleBex,
                              showSelected: Boolean,
                              showYouBadge: Boolean,
                              clickHandler: (UserModel.IxleBex) -> Unit,
                              modelInitializer: PGUserItem_.() -> Unit) {
    PGUserItem_(user, showSelected, showYouBadge, clickHandler).apply {
        modelInitializer()
        // Inside apply, plain this is the model, so the labelled this is needed to reach the
        // collector receiver.
        this@pGUserItem.add(this)
    }
}

fun ModelCollector.userItem(user: UserModel.Build,
                            showYouBadge: Boolean,
                            showResponded: Boolean,
                            userSelectionAllowed: Boolean,
                            showSelected: Boolean,
                            showSeparator: Boolean,
                            clickHandler: (UserModel.Build, Int) -> Unit,
                            modelInitializer: UserItem_.() -> Unit) {
    UserItem_(user, showYouBadge, showResponded, userSelectionAllowed, showSelected, showSeparator, clickHandler).apply {
        modelInitializer()
        this@userItem.add(this)
    }
}

fun ModelCollector.userItemHeader(title: String, modelInitializer: UserItemHeader_.() -> Unit) {
    UserItemHeader_(title).apply {
        modelInitializer()
        this@userItemHeader.add(this)
    }
}
