/*
 * Pairs each way of adding an attachment with the matching AttachmentAddSource constant from the
 * analytics library.
 */
package com.ixlebex.android.components.attachments.component.model

import com.evrinex.analyticslib.AttachmentAddSource

enum class AttachmentAddSourceAnalytics(val source: AttachmentAddSource) {
    TILE(AttachmentAddSource.TILE),
    CLIP_ICON(AttachmentAddSource.CLIP_ICON),
    CAMERA_ICON(AttachmentAddSource.CAMERA_ICON)
}
