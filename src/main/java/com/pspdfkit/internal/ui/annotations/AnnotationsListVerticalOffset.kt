/*
 * Supplies a row's offset in pixels, shifting it only vertically by the current translation and
 * ignoring density.
 */
package com.pspdfkit.internal.ui.annotations

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class AnnotationsListVerticalOffset(private val verticalTranslation: State<Int>) : Function1<Density, IntOffset> {
    override fun invoke(density: Density): IntOffset {
        return IntOffset(0, verticalTranslation.value)
    }
}
