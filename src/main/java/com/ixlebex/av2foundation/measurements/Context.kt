package com.ixlebex.av2foundation.measurements

import com.ixlebex.av2foundation.geometry.Vector3

/**
 * Projects any point to the zero vector
 */
val blackHoleProjectFn: (Vector3) -> Vector3 = { Vector3.zero() }
