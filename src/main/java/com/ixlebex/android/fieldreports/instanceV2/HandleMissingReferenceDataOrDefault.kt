package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius

/**
 * The placeholder sets both numeric fields to Int.MIN_VALUE and the flag to false.
 */
internal object HandleMissingReferenceDataOrDefault : (FormInstanceMobius.RenderData.RenderView) -> MissingReferenceData {
    // Falls back to a placeholder value when no missing reference data is present.
    override fun invoke(it: FormInstanceMobius.RenderData.RenderView): MissingReferenceData = it.missingReferenceData
            ?: MissingReferenceData(Int.MIN_VALUE, false, Int.MIN_VALUE)
}
