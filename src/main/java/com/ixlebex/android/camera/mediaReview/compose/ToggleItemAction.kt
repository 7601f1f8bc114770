package com.ixlebex.android.camera.mediaReview.compose

import androidx.compose.runtime.State
import com.ixlebex.android.camera.mediaReview.model.CameraReviewItem
import com.ixlebex.android.camera.mediaReview.viewModel.CameraReviewViewModel

// Lambda in CameraReviewScreen -
// toggles selection on the ViewModel, but only if selection mode is active
internal class ToggleItemAction(
    private val viewModel: CameraReviewViewModel,
    private val isSelectionModeState: State<Boolean>
) : (CameraReviewItem) -> Unit {
    override fun invoke(item: CameraReviewItem) {
        // The state is read on each call, so taps made outside selection mode change nothing.
        if (isSelectionModeState.value) viewModel.toggleItem(item)
    }
}
