/*
 * Sends every issue list error to the fragment's onAcceptableModelError, not the critical path.
 */
package com.ixlebex.android.features.issues.detail

internal class IssueListErrorHandler(private val fragment: IssueDetailFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = fragment.onAcceptableModelError(error)
}
