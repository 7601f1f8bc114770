package com.ixlebex.android.components.attachments.component.view.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Semantics for the attachment thumbnail image that sets testTagsAsResourceId to true so that test tags are
 * exposed as resource ids.
 */
internal object AttachmentThumbnailTestTags : (SemanticsPropertyReceiver) -> Unit {

    /**
     * Setting this on a node also exposes test tags on its descendants as resource ids.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
