/*
 * Callbacks for push pin events: deselection, creation at a 3D point with an object id, taps by
 * key, and viewpoint visibility. @Keep stops shrinkers from removing or renaming them.
 */
package com.ixlebex.elephant

import androidx.annotation.Keep

@Keep
interface PushPinDelegate {
  fun notifyDeselectPin()
  fun notifyPinCreated(x: Double, y: Double, z: Double, objectId: Int)
  fun notifyPinTapped(key: String)
  fun notifyPinViewpointVisibility(visible: Boolean)
}
