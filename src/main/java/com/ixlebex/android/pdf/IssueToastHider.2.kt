package com.ixlebex.android.pdf

import android.view.View

/**
 * Calling this hides the fragment's issues toast container.
 */
class IssueToastHider(private val fragment: MarkupsPdfFragment) : () -> Unit {
    override fun invoke() {
        // Does nothing when the fragment has no toast container.
        fragment.issuesToastContainer?.visibility = View.GONE
    }
}
