/*
 * Dagger factory for ProjectOnDeviceState: get makes a fresh instance through newInstance, and
 * create hands back this singleton object.
 */
package com.ixlebex.android.domain.sync

import dagger.internal.Factory

import kotlin.jvm.JvmStatic

object ProjectOnDeviceState_Factory : Factory<ProjectOnDeviceState> {
    override fun get(): ProjectOnDeviceState = newInstance()

    @JvmStatic fun create(): ProjectOnDeviceState_Factory = this

    @JvmStatic fun newInstance(): ProjectOnDeviceState = ProjectOnDeviceState()
}
