/*
 * A stateless Dagger factory held as a single object; every call to get or newInstance constructs
 * a new ColorPickerEvents.
 */
package com.ixlebex.android.annotations.fragments

import dagger.internal.Factory

object ColorPickerEvents_Factory : Factory<ColorPickerEvents> {
    override fun get(): ColorPickerEvents = newInstance()

    @JvmStatic
    fun create(): ColorPickerEvents_Factory = ColorPickerEvents_Factory

    @JvmStatic
    fun newInstance(): ColorPickerEvents = ColorPickerEvents()
}
