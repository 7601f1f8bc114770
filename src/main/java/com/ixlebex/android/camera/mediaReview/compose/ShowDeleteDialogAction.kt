package com.ixlebex.android.camera.mediaReview.compose

// Lambda in CameraReviewScreen -
// sets isDeleteDialogShown to true
internal class ShowDeleteDialogAction(
    private val setIsDeleteDialogShown: (Boolean) -> Unit
) : () -> Unit {
    /**
     * Always passes true, so this action never hides the dialog.
     */
    override fun invoke() { setIsDeleteDialogShown(true) }
}
