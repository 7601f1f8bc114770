/*
 * Dagger factory for ColorPickerDialogFragment: get takes a ColorPickerEvents from the provider on
 * every call and passes it to the constructor through newInstance; create only stores the provider
 * for later calls.
 */
package com.ixlebex.android.annotations.fragments

import dagger.internal.Factory
import javax.inject.Provider

class ColorPickerDialogFragment_Factory(
    private val events: Provider<ColorPickerEvents>
) : Factory<ColorPickerDialogFragment> {
    override fun get(): ColorPickerDialogFragment =
        newInstance(
            events.get()
        )

    companion object {
        @JvmStatic
        fun create(events: Provider<ColorPickerEvents>): ColorPickerDialogFragment_Factory =
            ColorPickerDialogFragment_Factory(
                events
            )

        @JvmStatic
        fun newInstance(events: ColorPickerEvents): ColorPickerDialogFragment =
            ColorPickerDialogFragment(
                events
            )
    }
}
