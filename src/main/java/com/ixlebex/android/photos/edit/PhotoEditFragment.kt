package com.ixlebex.android.photos.edit

/**
 * Top-level constants, so they are readable without a fragment instance.
 */
const val VALUE_CAMERA_IMAGE = "camera_image"
const val VALUE_CAMERA_VIDEO = "camera_video"
