/*
 * Wraps the platform game rotation vector sensor and republishes each reading as a four-element
 * quaternion on a relay-backed stream. Callers check isGyroscopeUsable, call initGyroscope to
 * register this listener, subscribe to vectorChanged, and call deactivateGyroscope to stop
 * delivery.
 */
package com.ixlebex.android.lmv.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.domain.di.AppContext
import io.reactivex.Observable
import javax.inject.Inject

class GyroscopeHandler @Inject constructor(@AppContext private val context: Context)
    : SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Null when the device has no game rotation vector sensor; the usability check and init both
     * depend on this.
     */
    private val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR)

    private val _vectorChanged = PublishRelay.create<FloatArray>()

    // exposed to be subscribed to changes
    val vectorChanged: Observable<FloatArray> get() = _vectorChanged

    fun isGyroscopeUsable() = sensor != null

    /**
     * Returns the sensor manager's registration result, or false when no sensor exists.
     */
    fun initGyroscope() = sensor?.let {
        sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_FASTEST)
    } ?: kotlin.run { false }

    fun deactivateGyroscope() {
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // A fresh array for each event, so this code never overwrites an array a subscriber
        // already received.
        val quat = FloatArray(4)
        SensorManager.getQuaternionFromVector(quat, event?.values)

        _vectorChanged.accept(quat)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
