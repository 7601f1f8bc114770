/*
 * Picks the render context out of an initialized view state, for use as a mapping function.
 */
package com.ixlebex.android.sheets

import com.ixlebex.elephant.ElephantViewModel
import com.ixlebex.elephant.RenderContext

private object RenderContextSelector: (ElephantViewModel.ViewState.Initialized) -> RenderContext {
    override fun invoke(state: ElephantViewModel.ViewState.Initialized): RenderContext {
        return state.renderContext
    }
}
