package com.ixlebex.android.camera.ui.fragments

import android.view.Surface
import kotlinx.coroutines.flow.FlowCollector

class TargetRotationCollector(
    private val fragment: CameraFragment
) : FlowCollector<Int> {
    /**
     * Each band spans 90 degrees around a right angle; e.g. 90 gives ROTATION_270 and a 270-degree
     * button turn.
     */
    override suspend fun emit(value: Int) {
        // Map sensor orientation degrees to a display rotation
        val mappedValue = when (value) {
            in 45..134 -> Surface.ROTATION_270
            in 135..224 -> Surface.ROTATION_180
            in 225..314 -> Surface.ROTATION_90
            else -> Surface.ROTATION_0
        }

        fragment.targetRotation = mappedValue

        // Counter-rotate the flip button so it stays upright
        val rotation = (360.0F - value) % 360
        fragment.rotateView(fragment.binding.flipCamera, rotation)
    }
}
