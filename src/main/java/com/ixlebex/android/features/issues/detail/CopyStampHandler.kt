/*
 * Adds the given stamp, as a one-element list, to the app-wide copy-paste manager, then starts the
 * sheet screen for the stamp's sheet uid. The issue argument is not used.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.extensions.ixleBexApp
import com.ixlebex.android.features.issues.dmodel.Issue

internal class CopyStampHandler(
    private val fragment: IssueDetailFragment
) : (Issue, Punch) -> Unit {
    override fun invoke(issue: Issue, stamp: Punch) {
        fragment.requireContext().ixleBexApp.copyPasteManager.addCopiedAnnotations(listOf(stamp))
        fragment.requireContext().ixleBexApp.sheetIntentBuilder
            .sheetUid(stamp.sheetUid)
            .start(fragment.requireActivity())
    }
}
