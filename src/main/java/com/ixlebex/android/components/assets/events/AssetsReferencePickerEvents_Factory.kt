/*
 * A Dagger factory for the picker events. It has no dependencies, so create hands back this
 * object, and each get call builds a fresh instance through newInstance.
 */
package com.ixlebex.android.components.assets.events

import dagger.internal.Factory
import kotlin.jvm.JvmStatic

object AssetsReferencePickerEvents_Factory : Factory<AssetsReferencePickerEvents> {
    override fun get(): AssetsReferencePickerEvents = newInstance()

    @JvmStatic
    fun create(): AssetsReferencePickerEvents_Factory = this

    @JvmStatic
    fun newInstance(): AssetsReferencePickerEvents = AssetsReferencePickerEvents()
}
