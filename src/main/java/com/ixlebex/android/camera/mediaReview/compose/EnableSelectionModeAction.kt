package com.ixlebex.android.camera.mediaReview.compose

import com.ixlebex.android.camera.mediaReview.viewModel.CameraReviewViewModel

// Lambda in CameraReviewScreen -
// enables selection mode on the ViewModel without an initial item
internal class EnableSelectionModeAction(
    private val viewModel: CameraReviewViewModel
) : () -> Unit {
    /**
     * Takes no arguments, so no item is handed to the ViewModel.
     */
    override fun invoke() { viewModel.enableSelectionMode() }
}
