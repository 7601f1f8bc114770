package com.evrinex.analyticslib

/**
 * Two tag origins, camera and photo detail, each carried as a snake_case rawValue.
 */
enum class TagOrigin(val rawValue: String) {
    CAMERA("camera"),
    PHOTO_DETAIL("photo_detail")
}
