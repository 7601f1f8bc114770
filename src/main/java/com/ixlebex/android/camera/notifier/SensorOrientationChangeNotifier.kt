/*
 * Publishes the device rotation in degrees as a state flow. The value starts from the display
 * rotation, then follows accelerometer readings while the owner's lifecycle is resumed. The
 * notifier must be added as a lifecycle observer: onResume registers the sensor listener and
 * resyncs from the display, and onPause unregisters it.
 */
package com.ixlebex.android.camera.notifier

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.view.Surface
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow

class SensorOrientationChangeNotifier(private val activity: Activity) : DefaultLifecycleObserver {

    /**
     * Seeded at construction from the activity's display, so the activity must already be able to
     * report its display rotation.
     */
    val orientation: MutableStateFlow<Int> = MutableStateFlow(getRotation())

    private val sensorEventListener = NotifierSensorEventListener()
    private val sensorManager: SensorManager =
        activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        sensorManager.registerListener(
            sensorEventListener,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL,
        )

        // Resyncs from the display because sensor readings that arrived while paused were never
        // applied.
        orientation.value = getRotation()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        sensorManager.unregisterListener(sensorEventListener)
    }

    private fun getRotation(): Int {
        val rotation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.display?.rotation ?: activity.windowManager.defaultDisplay.rotation
        } else {
            activity.windowManager.defaultDisplay.rotation
        }
        // Display rotation is converted to the opposite device rotation in degrees
        return when (rotation) {
            Surface.ROTATION_90 -> 270
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 90
            else -> 0
        }
    }

    private inner class NotifierSensorEventListener : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            val x = event.values[0]
            val y = event.values[1]

            // A threshold of 5 on each axis picks the axis that gravity dominates. Upright, x=0.3
            // and y=9.8 gives 0. Turned, x=-9.6 and y=0.5 gives 90. Flat or diagonal readings,
            // such as x=6 and y=6, match no case and keep the previous value.
            val orientationResult = if (x < 5 && x > -5 && y > 5) {
                0
            } else if (x < -5 && y < 5 && y > -5) {
                90
            } else if (x < 5 && x > -5 && y < -5) {
                180
            } else if (x > 5 && y < 5 && y > -5) {
                270
            } else {
                orientation.value
            }

            if (orientation.value != orientationResult) {
                orientation.value = orientationResult
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            // N/A
        }
    }
}
