/*
 * Stateless singleton function that takes a render view and returns its issue reference info. The
 * result is null whenever the view carries none, so callers must handle null.
 */
package com.ixlebex.android.fieldreports.references.itemlevel

import com.ixlebex.android.fieldreports.instanceV2.IssueReferenceInfo
import com.ixlebex.android.fieldreports.references.itemlevel.mobius.FormItemLevelReferencesMobius

internal object FormItemLevelReferencesFragmentHandleIssueReferences1 : (FormItemLevelReferencesMobius.RenderData.RenderView) -> IssueReferenceInfo? {
    override fun invoke(it: FormItemLevelReferencesMobius.RenderData.RenderView): IssueReferenceInfo? {
        return it.issueReferenceInfo
    }
}
