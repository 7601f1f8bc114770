/*
 * Click handler that reports capture finished unsuccessfully to the fragment's callbacks, if any
 * are set.
 */
package com.ixlebex.android.camera.ui.fragments

import android.view.View

class CancelCaptureHandler(
    private val fragment: CameraFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.callbacks?.capturingCompleted(false)
    }
}
