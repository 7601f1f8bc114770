package com.evrinex.analyticslib

/**
 * Upload file sources whose rawValue strings start with a capital, such as "Gallery".
 */
enum class UploadFileSource(val rawValue: String) {
    GALLERY("Gallery"),
    CAMERA("Camera"),
    FILES("Files")
}
