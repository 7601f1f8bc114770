/*
 * Returns true when a RenderView has task reference data, and false when that field is null.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius

internal object TaskReferenceExistsCheck : (FormInstanceMobius.RenderData.RenderView) -> Boolean by {
    it.referenceData.taskReferenceData != null
}
