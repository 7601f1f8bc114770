/*
 * Epoxy build-models callback that adds no models to the controller.
 */
package com.ixlebex.android.acc.submittals.log

import com.airbnb.epoxy.EpoxyController

internal object StickyEpoxyBuildModelsCallback: (EpoxyController) -> Unit {
    override fun invoke(controller: EpoxyController) {}
}
