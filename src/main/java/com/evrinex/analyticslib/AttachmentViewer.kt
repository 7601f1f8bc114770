package com.evrinex.analyticslib

/**
 * Whether an attachment opens in the app's viewer or in another app.
 */
enum class AttachmentViewer(val rawValue: String) {
    INTERNAL("internal"),
    EXTERNAL("external"),
}
