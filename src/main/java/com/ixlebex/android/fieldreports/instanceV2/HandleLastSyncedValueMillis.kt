/*
 * Reads a render view's lastSyncedValue as a Long and returns -1 when that value is null, so the
 * result is never null.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius

internal object HandleLastSyncedValueMillis : (FormInstanceMobius.RenderData.RenderView) -> Long {
    override fun invoke(it: FormInstanceMobius.RenderData.RenderView): Long = it.lastSyncedValue
            ?: -1L
}
