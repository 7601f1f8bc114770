/*
 * Defines the closed set of events the UI state layer receives, each a data class with a payload
 * or a payload-free data object.
 */
package com.ixlebex.elephant.uistate

import com.ixlebex.elephant.uistate.interfaces.StateProgress
import com.ixlebex.elephant.uistate.interfaces.Viewable
import com.ixlebex.elephant.uistate.interfaces.ViewableInfo

/**
 * Being sealed, ElephantEvent lets a when cover every subclass without an else branch.
 */
sealed class ElephantEvent {
    data class DisplayUnitChanged(val unit: DisplayUnits) : ElephantEvent()
    data class StateProgressUpdated(val stateProgress: StateProgress) : ElephantEvent()
    /**
     * The id is nullable, so this event can carry null instead of an object id.
     */
    data class ModelObjectSelectionChanged(val objectId: UInt?) : ElephantEvent()
    data class BetaBannerVisibilityChanged(val isBetaBannerVisible: Boolean) : ElephantEvent()
    data class ViewableLoading(val viewableInfo: ViewableInfo) : ElephantEvent()
    /**
     * viewable is a var that data-class equals and hashCode read, so reassigning it changes how
     * the event compares.
     */
    data class ViewableLoaded(val viewableInfo: ViewableInfo, var viewable: Viewable) : ElephantEvent()
    data class HandGesturesSplashScreenButtonClicked(val buttonType: GesturesSplashScreenButtonType) : ElephantEvent()

    /**
     * Each data object is a singleton, so these events carry no state.
     */
    data object DrawerDismissed : ElephantEvent()
    data object SendFeedback : ElephantEvent()
    data object _HomeTapped : ElephantEvent()
}
