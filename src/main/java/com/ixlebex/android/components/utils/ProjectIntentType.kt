/*
 * Lists the kinds of project screens that ProjectIntentProvider builds Intents for.
 */
package com.ixlebex.android.components.utils

enum class ProjectIntentType {
    EDIT_IMAGE,
    EDIT_VIDEO,
    CAMERA_IMAGE,
    CAMERA_VIDEO,
    MULTI_CAPTURE,
    GALLERY_MEDIA,
}
