package com.ixlebex.android.elephant.ui

import com.ixlebex.av2foundation.geometry.Vector3
import com.ixlebex.elephant.ElephantViewModel

/**
 * Maps the render context's model bounding-box center to a [Vector3].
 */
object BBModelCenterMapper :
    (ElephantViewModel.ViewState.Initialized) -> Vector3 {
    override fun invoke(withInitializedViewState: ElephantViewModel.ViewState.Initialized) =
        withInitializedViewState.renderContext.modelBBCenter().let {
            // Rebuilds the model bounding-box center as a new Vector3, one component at a time.
            Vector3(it.x, it.y, it.z)
        }
}
