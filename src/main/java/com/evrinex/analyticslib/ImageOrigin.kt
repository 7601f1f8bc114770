package com.evrinex.analyticslib

/**
 * Origins of an image.
 */
enum class ImageOrigin(val rawValue: String) {
    /**
     * There are four origins, and each rawValue is the constant name lowercased.
     */
    CAMERA("camera"),
    LIBRARY("library"),
    FOLDER("folder"),
    MARKUP("markup")
}
