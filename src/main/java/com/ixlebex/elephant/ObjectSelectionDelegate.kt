/*
 * Callback reporting a changed object selection with its id and screen coordinates, kept by @Keep
 * against shrinking.
 */
package com.ixlebex.elephant

import androidx.annotation.Keep

@Keep
interface ObjectSelectionDelegate {
  fun objectSelectionChanged(objectId: Int, x: Float, y: Float)
}
