/*
 * Dagger factory for OpenSyncProjectModule; create returns this single object, while get and
 * newInstance each construct a new module.
 */
package com.ixlebex.android.core.util

import dagger.internal.Factory
import kotlin.jvm.JvmStatic

object OpenSyncProjectModule_Factory : Factory<OpenSyncProjectModule> {
    override fun get(): OpenSyncProjectModule = newInstance()

    @JvmStatic
    fun create(): OpenSyncProjectModule_Factory = this

    @JvmStatic
    fun newInstance(): OpenSyncProjectModule = OpenSyncProjectModule()
}
