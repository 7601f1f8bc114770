/*
 * Forwards a view click to the fragment's onClickIssueList with the canEdit flag captured at
 * construction.
 */
package com.ixlebex.android.features.issues.detail

import android.view.View

internal class ClickIssueListListener(
    private val fragment: IssueDetailFragment,
    private val canEdit: Boolean
) : (View) -> Unit {
    override fun invoke(ignored: View) {
        fragment.onClickIssueList(canEdit)
    }
}
