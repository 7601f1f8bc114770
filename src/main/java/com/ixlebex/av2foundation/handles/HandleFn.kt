package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.measurements.SurfaceContext

/**
 * Turns the cumulative drag vector of a handle into the edit for the annotation and the drag
 * resolution.
 */
typealias HandleFn = (Vector, PgbsAnnotation, SurfaceContext, ScreenContext) -> ManipulationPair
