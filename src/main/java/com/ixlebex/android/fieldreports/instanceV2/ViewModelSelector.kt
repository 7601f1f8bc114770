/*
 * Maps a RenderView to its viewModel field, as a single shared function object.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius

internal object ViewModelSelector : (FormInstanceMobius.RenderData.RenderView) -> FormInstanceViewModel by {
    it.viewModel
}
