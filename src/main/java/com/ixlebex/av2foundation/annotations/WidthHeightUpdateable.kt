/*
 * Declares updating the width and height from a span vector, yielding a Meta.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.geometry.Vector

interface WidthHeightUpdateable {
    fun updateWidthHeight(span: Vector): Meta
}
