/*
 * Maps a RenderView to its pollingData field, as a single shared function object.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius

internal object PollingDataSelector : (FormInstanceMobius.RenderData.RenderView) -> PollingDataClass by {
    it.pollingData
}
