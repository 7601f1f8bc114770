/*
 * Maps a render view to its export event and substitutes ExportEvent.OnDismiss when exportEvent is
 * null, so callers always get a non-null value.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.fragments.ExportEvent
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius

internal object HandleExportUpdatesEvent : (FormInstanceMobius.RenderData.RenderView) -> ExportEvent {
    override fun invoke(it: FormInstanceMobius.RenderData.RenderView): ExportEvent = it.exportEvent
            ?: ExportEvent.OnDismiss
}
