/*
 * Closed set of load states for a viewable collection; only Loaded holds the collection, so
 * consumers must match the state before using it.
 */
package com.ixlebex.elephant.uistate

import com.ixlebex.elephant.uistate.interfaces.ViewableCollection

sealed class ViewableCollectionState {

    object NotLoaded : ViewableCollectionState()

    data class Loading(val progress: Float) : ViewableCollectionState()

    data class Loaded(val collection: ViewableCollection) : ViewableCollectionState()

    data class Error(val message: String) : ViewableCollectionState()
}
