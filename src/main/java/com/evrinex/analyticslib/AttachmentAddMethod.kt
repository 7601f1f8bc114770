package com.evrinex.analyticslib

/**
 * How an attachment is picked.
 */
enum class AttachmentAddMethod(val rawValue: String) {
    CAMERA("camera"),
    GALLERY("gallery"),
}
