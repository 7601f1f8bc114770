/*
 * Forwards a view click to the fragment's onClickType, passing along the clicked view itself.
 */
package com.ixlebex.android.features.issues.detail

import android.view.View

internal class ClickTypeListener(
    private val fragment: IssueDetailFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.onClickType(view)
    }
}
