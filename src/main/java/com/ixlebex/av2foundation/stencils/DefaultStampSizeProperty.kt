package com.ixlebex.av2foundation.stencils

import com.ixlebex.av2foundation.ScreenPoints
import com.ixlebex.av2foundation.scpt
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Supplies [Stencil.defaultStampSize], the on-screen size of issue stamps and pins. Stroke widths
 * and fonts in those stencils are designed for this size.
 */
class DefaultStampSizeProperty : ReadOnlyProperty<Any?, ScreenPoints> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): ScreenPoints = DEFAULT_STAMP_SIZE

    private companion object {
        val DEFAULT_STAMP_SIZE = 42.scpt
    }
}
