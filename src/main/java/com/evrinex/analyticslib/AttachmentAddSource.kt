package com.evrinex.analyticslib

/**
 * The control that started adding an attachment.
 */
enum class AttachmentAddSource(val rawValue: String) {
    CAMERA_ICON("camera_icon"),
    CLIP_ICON("clip_icon"),
    TILE("tile"),
}
