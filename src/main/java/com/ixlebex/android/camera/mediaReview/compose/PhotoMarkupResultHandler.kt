package com.ixlebex.android.camera.mediaReview.compose

import androidx.activity.result.ActivityResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

// Lambda in CameraReviewScreen (called with the photo markup result) -
// extracts the updated image path on IO thread and emits it to the
// mediaUpdater flow
internal class PhotoMarkupResultHandler(
    private val mediaUpdater: MutableSharedFlow<String?>,
    private val result: ActivityResult
) {
    suspend fun handle() {
        // Both the lookup and the emit run on Dispatchers.IO.
        withContext(Dispatchers.IO) {
            // A missing result intent or a missing "image_path" extra gives null, and null is
            // still emitted.
            val path = result.data?.getStringExtra("image_path")
            mediaUpdater.emit(path)
        }
    }
}
