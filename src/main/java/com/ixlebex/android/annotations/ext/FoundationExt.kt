/*
 * Divides x and y alike by the surface width into unit coordinates.
 */
package com.ixlebex.android.annotations.ext

import com.ixlebex.av2foundation.geometry.Vector

fun Vector.toUnit(surfaceWidth: Float): Vector {
    return Vector(x / surfaceWidth, y / surfaceWidth)
}
