/*
 * Adds alpha and color updates, each returning a Fill, to the read-only fill.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.helpers.Color

interface Fill : FillConst, Meta {
    fun updateFillAlpha(alpha: Float): Fill
    fun updateFillColor(color: Color): Fill
}
