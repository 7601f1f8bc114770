/*
 * Dagger factory for SetCalibrationFragmentEvents: create returns this stateless singleton object,
 * while get delegates to newInstance, which builds a new instance on every call.
 */
package com.ixlebex.android.annotations.calibration.domain

import dagger.internal.Factory

import kotlin.jvm.JvmStatic

object SetCalibrationFragmentEvents_Factory : Factory<SetCalibrationFragmentEvents> {
    override fun get(): SetCalibrationFragmentEvents {
        return newInstance()
    }

    @JvmStatic
    fun create(): SetCalibrationFragmentEvents_Factory {
        return this
    }

    @JvmStatic
    fun newInstance(): SetCalibrationFragmentEvents {
        return SetCalibrationFragmentEvents()
    }
}
