package com.ixlebex.android.camera.ui.fragments

/**
 * Thumbnail size in pixels, not density-independent units.
 */
const val THUMBNAIL_SIZE_PX = 64
