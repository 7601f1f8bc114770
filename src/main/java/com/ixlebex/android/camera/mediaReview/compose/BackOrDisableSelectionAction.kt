/*
 * Routes a back press: leaving selection mode takes priority, and only when that mode is off does
 * the navigation controller go up.
 */
package com.ixlebex.android.camera.mediaReview.compose

import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.ixlebex.android.camera.mediaReview.viewModel.CameraReviewViewModel

// Lambda in CameraReviewScreen - either
// disables selection mode or navigates up
internal class BackOrDisableSelectionAction(
    private val viewModel: CameraReviewViewModel,
    private val navController: NavController,
    private val isSelectionModeState: State<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Read on each call, so a press sees the current selection mode.
        if (isSelectionModeState.value) {
            viewModel.disableSelectionMode()
        } else {
            navController.navigateUp()
        }
    }
}
