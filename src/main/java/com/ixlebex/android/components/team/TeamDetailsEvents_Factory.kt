/*
 * Dagger factory for TeamDetailsEvents. It is a single stateless object. get and newInstance each
 * construct a fresh instance, and create returns the object itself.
 */
package com.ixlebex.android.components.team

import dagger.internal.Factory

object TeamDetailsEvents_Factory : Factory<TeamDetailsEvents> {
    override fun get(): TeamDetailsEvents {
        return newInstance()
    }

    @kotlin.jvm.JvmStatic
    fun create(): TeamDetailsEvents_Factory {
        return TeamDetailsEvents_Factory
    }

    @kotlin.jvm.JvmStatic
    fun newInstance(): TeamDetailsEvents {
        return TeamDetailsEvents()
    }
}
