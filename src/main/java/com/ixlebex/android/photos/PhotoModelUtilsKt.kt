/*
 * Lists supported video file extensions and device media MIME types, including a panorama JPEG
 * type and an image wildcard.
 */
@file:JvmName("PhotoModelUtilsKt")

package com.ixlebex.android.photos

val SUPPORTED_VIDEO_FILE_EXTENSIONS = arrayOf(".mp4", ".mpeg")
val DEVICE_MEDIA_MIME_TYPES = arrayOf(
        "application/vnd.google.panorama360+jpg",
        "image/*",
        "video/mp4",
        "video/mpeg"
)
