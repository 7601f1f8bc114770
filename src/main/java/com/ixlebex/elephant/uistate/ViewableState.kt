/*
 * Load states for one viewable; Loading and Loaded both keep its ViewableInfo, while Error keeps
 * only a message and NotLoaded nothing.
 */
package com.ixlebex.elephant.uistate

import com.ixlebex.elephant.uistate.interfaces.Viewable
import com.ixlebex.elephant.uistate.interfaces.ViewableInfo

sealed class ViewableState {

    object NotLoaded : ViewableState()

    data class Loading(val viewableInfo: ViewableInfo, val progress: Float) : ViewableState()

    data class Loaded(val viewableInfo: ViewableInfo, val viewable: Viewable) : ViewableState()

    data class Error(val message: String) : ViewableState()
}
