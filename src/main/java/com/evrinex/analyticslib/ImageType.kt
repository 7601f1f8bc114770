package com.evrinex.analyticslib

/**
 * PhotoGallery file types (normal, photosphere, video, or mixed)
 */
enum class ImageType(val rawValue: String) {
    /**
     * Each rawValue is the constant name lowercased, e.g. PHOTOSPHERE becomes photosphere.
     */
    NORMAL("normal"),
    PHOTOSPHERE("photosphere"),
    VIDEO("video"),
    MIXED("mixed")
}
