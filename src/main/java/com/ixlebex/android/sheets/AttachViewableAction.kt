/*
 * Writes one fixed Viewable into the render context of each initialized Elephant view state it
 * receives, replacing whatever viewable was there.
 */
package com.ixlebex.android.sheets

import com.ixlebex.elephant.ElephantViewModel
import com.ixlebex.elephant.uistate.interfaces.Viewable

internal class AttachViewableAction(private val viewable: Viewable) :
    (ElephantViewModel.ViewState.Initialized) -> Unit {
    override fun invoke(it: ElephantViewModel.ViewState.Initialized) {
        it.renderContext.viewable = viewable
    }
}
