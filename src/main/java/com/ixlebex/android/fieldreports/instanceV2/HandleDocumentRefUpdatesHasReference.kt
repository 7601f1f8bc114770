/*
 * Predicate over a render view that is true only when its reference data holds a non-null
 * documentReferenceData, the field HandleDocumentRefUpdatesReference returns.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius

internal object HandleDocumentRefUpdatesHasReference : (FormInstanceMobius.RenderData.RenderView) -> Boolean {
    override fun invoke(it: FormInstanceMobius.RenderData.RenderView): Boolean = it.referenceData.documentReferenceData != null
}
