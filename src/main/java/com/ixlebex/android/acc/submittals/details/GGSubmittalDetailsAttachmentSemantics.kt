/*
 * A shared semantics block that sets testTagsAsResourceId, so Compose test tags in that subtree
 * are exposed as resource ids.
 */
package com.ixlebex.android.acc.submittals.details

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

internal object GGSubmittalDetailsAttachmentSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
