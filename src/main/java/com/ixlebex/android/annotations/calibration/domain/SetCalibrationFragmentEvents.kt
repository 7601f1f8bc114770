/*
 * Declares an activity-scoped, injectable Events channel whose single event type, SetPeakHeight,
 * carries an integer peak height.
 */
package com.ixlebex.android.annotations.calibration.domain

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

@ActivityScope
class SetCalibrationFragmentEvents @Inject constructor() : Events<SetCalibrationFragmentEvents.SetCalibrationEvent>() {

    sealed class SetCalibrationEvent {
        data class SetPeakHeight(val peakHeight: Int) : SetCalibrationEvent()
    }
}
