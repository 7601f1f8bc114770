/*
 * Links the string keys of the attachment picker's trigger controls to analytics sources. Each key
 * is the base key plus a suffix, so they share one prefix.
 */
package com.ixlebex.android.components.attachments.component.view.compose

import com.ixlebex.android.components.attachments.component.model.AttachmentAddSourceAnalytics

object AttachmentComponentConstants {
    const val attachmentBottomSheetMenuPicker = "attachmentBottomSheetMenuPicker"
    /**
     * Resolves to "attachmentBottomSheetMenuPicker_cameraIcon".
     */
    const val attachmentBottomSheetMenuPicker_cameraIcon = "${attachmentBottomSheetMenuPicker}_cameraIcon"
    const val attachmentBottomSheetMenuPicker_clip = "${attachmentBottomSheetMenuPicker}_clip"
    const val attachmentBottomSheetMenuPicker_tile = "${attachmentBottomSheetMenuPicker}_tile"

    /**
     * Unknown keys fall back to TILE, and so does the bare base key, so any string gives a source.
     */
    fun getAttachmentsAddSourceByKey(source: String): AttachmentAddSourceAnalytics {
        return when (source) {
            attachmentBottomSheetMenuPicker_tile -> AttachmentAddSourceAnalytics.TILE
            attachmentBottomSheetMenuPicker_cameraIcon -> AttachmentAddSourceAnalytics.CAMERA_ICON
            attachmentBottomSheetMenuPicker_clip -> AttachmentAddSourceAnalytics.CLIP_ICON
            else -> AttachmentAddSourceAnalytics.TILE
        }
    }
}
