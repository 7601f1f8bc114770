package com.ixlebex.android.camera.mediaReview.compose

// Empty default action for MarkupsDeleteLayout
private object MarkupsDeleteLayoutEmptyAction1 : () -> Unit {
    /**
     * A single shared instance whose invocation has no effect.
     */
    override fun invoke() {}
}
