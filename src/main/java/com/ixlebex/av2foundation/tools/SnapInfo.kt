/*
 * Carries the snap start position and axis that snap drawing passes to drawPoint for each new
 * point.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.geometry.Vector

internal data class SnapInfo(val startPosition: Vector, val axis: SnapAxis)
