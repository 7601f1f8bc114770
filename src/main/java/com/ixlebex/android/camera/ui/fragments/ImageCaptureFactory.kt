/*
 * Builds a still-image capture use case with CameraX default settings on each call.
 */
package com.ixlebex.android.camera.ui.fragments

import androidx.camera.core.ImageCapture

private object ImageCaptureFactory : () -> ImageCapture {

    override fun invoke() = ImageCapture.Builder().build()
}
