/*
 * Dagger factory for LocationsLbsEvents; get and newInstance each build a fresh instance, and
 * create returns this stateless object itself.
 */
package com.ixlebex.android.components.locations.lbs.core

import dagger.internal.Factory
import kotlin.jvm.JvmStatic

object LocationsLbsEvents_Factory : Factory<LocationsLbsEvents> {

    override fun get(): LocationsLbsEvents {
        return newInstance()
    }

    @JvmStatic
    fun create(): LocationsLbsEvents_Factory {
        return this
    }

    @JvmStatic
    fun newInstance(): LocationsLbsEvents {
        return LocationsLbsEvents()
    }
}
