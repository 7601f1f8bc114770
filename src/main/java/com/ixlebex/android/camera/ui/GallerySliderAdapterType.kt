/*
 * Each slide's uri is tagged as a photo or a video, which selects the adapter's view type.
 */
package com.ixlebex.android.camera.ui

import android.net.Uri

sealed class GallerySliderAdapterType(val uri: Uri) {
    class Photo(uri: Uri) : GallerySliderAdapterType(uri)
    class Video(uri: Uri) : GallerySliderAdapterType(uri)
}
