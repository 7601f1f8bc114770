package com.ixlebex.android.camera.mediaReview.compose

import com.ixlebex.android.camera.mediaReview.model.CameraReviewItem
import com.ixlebex.android.camera.mediaReview.viewModel.CameraReviewViewModel

// Lambda in CameraReviewScreen -
// enables selection mode for the given item
internal class EnableSelectionModeForItemAction(
    private val viewModel: CameraReviewViewModel
) : (CameraReviewItem) -> Unit {
    /**
     * Unlike EnableSelectionModeAction, this forwards the tapped item to the ViewModel.
     */
    override fun invoke(item: CameraReviewItem) { viewModel.enableSelectionMode(item) }
}
