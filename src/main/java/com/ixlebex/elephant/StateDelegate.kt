/*
 * Callbacks for state progress updates and a loaded viewable collection handle.
 */
package com.ixlebex.elephant

import com.ixlebex.elephant.uistate.interfaces.StateProgress

interface StateDelegate {
    fun stateProgressUpdated(stateProgress: StateProgress)
    fun viewableCollectionLoaded(handle: Long, selectedViewableIndex: Int)
}
