package com.ixlebex.android.camera.mediaReview.compose

import com.ixlebex.android.camera.mediaReview.viewModel.CameraReviewViewModel
import kotlinx.coroutines.flow.FlowCollector

// Collector in CameraReviewScreen - passes marked-up photo paths to the ViewModel,
// null paths are ignored
internal class MarkedUpPhotoCollector(
    private val viewModel: CameraReviewViewModel
): FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // A null path is dropped and the ViewModel is never called for it.
        value?.let { viewModel.updatePhotoMarkedUp(value) } ?: return
    }
}
