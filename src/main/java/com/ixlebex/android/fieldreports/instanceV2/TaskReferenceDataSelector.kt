/*
 * Maps a RenderView to its taskReferenceData, which may be null, so callers must handle null.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius

internal object TaskReferenceDataSelector : (FormInstanceMobius.RenderData.RenderView) -> TaskReferenceInfo? by {
    it.referenceData.taskReferenceData
}
