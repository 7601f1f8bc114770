/*
 * Stores the output directory's file count as the photo count, then loads a video or photo
 * thumbnail for the last file.
 */
package com.ixlebex.android.camera.ui.fragments

import android.net.Uri
import com.ixlebex.android.photos.extensions.isVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun refreshLastCapture(fragment: CameraFragment) {
    val mediaList =
        withContext(Dispatchers.IO) { fragment.args.outputDirectory.listFiles() }

    // listFiles returns null for a missing or unreadable directory, which also resets the count to
    // zero.
    if (mediaList.isNullOrEmpty()) {
        fragment.photoCount.value = 0
        return
    }

    fragment.photoCount.value = mediaList.size

    val uri = withContext(Dispatchers.Default) {
        // Files sort by path, so this takes the lexicographically greatest name.
        Uri.fromFile(mediaList.sortedArray().last())
    }

    if (uri.isVideo(fragment.requireContext())) {
        fragment.loadVideoThumbnail(uri.path!!)
    } else {
        fragment.loadPhotoThumbnail(uri)
    }
}
