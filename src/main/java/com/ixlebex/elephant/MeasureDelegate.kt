/*
 * Callbacks for measurement events: measurements, points, laser measurements and magnifier
 * changes. @Keep stops code shrinkers from removing or renaming it.
 */
package com.ixlebex.elephant

import androidx.annotation.Keep

@Keep
interface MeasureDelegate {
  fun measurementAdded()
  fun measurePointAdded(tap: Boolean)
  fun laserMeasurementAdded()
  fun measureMagnifierChanged(enabled: Boolean, pointX: Float, pointY: Float)
}
