/*
 * Dagger factory that builds AnnotationEditDetailFragment: get pulls a ColorPickerEvents from the
 * provider on every call and hands it to newInstance, which calls the constructor directly. create
 * only stores the provider, so nothing is built until get runs.
 */
package com.ixlebex.android.annotations.fragments

import dagger.internal.Factory
import javax.inject.Provider

class AnnotationEditDetailFragment_Factory(
    private val colorPickerEvents: Provider<ColorPickerEvents>
) : Factory<AnnotationEditDetailFragment> {
    override fun get(): AnnotationEditDetailFragment =
        newInstance(
            colorPickerEvents.get()
        )

    companion object {
        @JvmStatic
        fun create(
            colorPickerEvents: Provider<ColorPickerEvents>
        ): AnnotationEditDetailFragment_Factory =
            AnnotationEditDetailFragment_Factory(
                colorPickerEvents
            )

        @JvmStatic
        fun newInstance(
            colorPickerEvents: ColorPickerEvents
        ): AnnotationEditDetailFragment =
            AnnotationEditDetailFragment(
                colorPickerEvents
            )
    }
}
