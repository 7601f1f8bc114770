package com.evrinex.analyticslib

/**
 * The default add action offered by the attachments component.
 */
enum class AttachmentDefaultMethod(val rawValue: String) {
    CAMERA("camera"),
    ALL("all"),
}
