/*
 * Semantics block that enables testTagsAsResourceId, so UI tests can read test tags in that
 * subtree as resource ids.
 */
package com.ixlebex.android.project.download.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

object DownloadOptionScreenTestTags : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
