/*
 * One shared instance serves wherever a parameterless action must do nothing.
 */
package com.ixlebex.android.camera.mediaReview.compose

// No-op callback.
private object UploadLayoutEmptyAction : () -> Unit {

    override fun invoke() {
    }
}
