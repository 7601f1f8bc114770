package com.ixlebex.android.sheets

import com.ixlebex.elephant.ElephantViewModel

/**
 * Maps the initialized state to a two-argument loading options function bound to that state.
 */
private object MapLoadingOptionsLambda: (ElephantViewModel.ViewState.Initialized) -> (Any?, Any?) -> Any? {
    /**
     * Both arguments are ignored, so every call returns the renderContext of the state captured
     * here.
     */
    override fun invoke(initializedState: ElephantViewModel.ViewState.Initialized): (Any?, Any?) -> Any? =
        { _, _ -> initializedState.renderContext }
}
