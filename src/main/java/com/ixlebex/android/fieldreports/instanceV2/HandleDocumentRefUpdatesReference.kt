/*
 * Extracts documentReferenceData from a render view's reference data, returning null when it is
 * absent; HandleDocumentRefUpdatesHasReference tests the same field.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius

internal object HandleDocumentRefUpdatesReference : (FormInstanceMobius.RenderData.RenderView) -> DocumentReferenceInfo? {
    override fun invoke(it: FormInstanceMobius.RenderData.RenderView): DocumentReferenceInfo? = it.referenceData.documentReferenceData
}
