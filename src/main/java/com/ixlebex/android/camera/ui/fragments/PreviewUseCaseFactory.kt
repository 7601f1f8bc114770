/*
 * Builds a camera preview use case with CameraX default settings on each call.
 */
package com.ixlebex.android.camera.ui.fragments

import androidx.camera.core.Preview

private object PreviewUseCaseFactory : () -> Preview {

    override fun invoke() = Preview.Builder().build()
}
