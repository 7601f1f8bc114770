/*
 * Sends every error from description input to the fragment's onCriticalModelError.
 */
package com.ixlebex.android.features.issues.detail

internal class DescriptionInputErrorHandler(private val fragment: IssueDetailFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = fragment.onCriticalModelError(error)
}
