/*
 * Event channel for the ball-in-court fragment; its only event, RemoveLastReviewer, carries no
 * data and is published through the Events base.
 */
package com.ixlebex.android.core.drillDownViews

import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

class BallInCourtFragmentEvents @Inject constructor() : Events<BallInCourtFragmentEvents.SelectionEvent>() {

    sealed class SelectionEvent {
        object RemoveLastReviewer : SelectionEvent()
    }
}
