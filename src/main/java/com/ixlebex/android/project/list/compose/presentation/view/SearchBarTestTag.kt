/*
 * Works as a semantics block: it sets the receiver's test tag to the fixed search bar string so
 * tag lookups can find that node.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

private object SearchBarTestTag : Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTag = "appbar_search_bar"
    }
}
