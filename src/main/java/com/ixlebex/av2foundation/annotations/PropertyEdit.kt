/*
 * Models edits that each replace one markup property with a new value; because the class is
 * sealed, a `when` over its cases can be exhaustive.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector

sealed class PropertyEdit : MarkupEdit {
  data class Uid(val uid: String) : PropertyEdit()
  data class Z(val z: Double) : PropertyEdit()
  data class Links(val links: List<PgbsLink>) : PropertyEdit() {
    /**
     * Copies the array into a list so this data class's equality and hashing compare contents
     * rather than array identity.
     */
    constructor(links: Array<PgbsLink>) : this(links.toList())
  }
  data class BoundEntityId(val boundEntityId: String) : PropertyEdit()
  data class Transform(val transform: Matrix) : PropertyEdit() {
    constructor(position: Vector) : this(Matrix.translate(position))
  }
  data class SurfaceContext(val surfaceContext: com.ixlebex.av2foundation.measurements.SurfaceContext) : PropertyEdit()
  data class CalibrationContext(val calibrationContext: com.ixlebex.av2foundation.measurements.CalibrationContext) : PropertyEdit()
}
