/*
 * Feeds each sensor orientation value to a rotation collector for the fragment, suspending until
 * the flow ends or is cancelled.
 */
package com.ixlebex.android.camera.ui.fragments

import com.ixlebex.android.camera.notifier.SensorOrientationChangeNotifier

private suspend fun collectSensorOrientation(
    notifier: SensorOrientationChangeNotifier,
    fragment: CameraFragment
) {
    notifier.orientation.collect(TargetRotationCollector(fragment))
}
