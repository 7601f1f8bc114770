/*
 * Sends every error from cost impact input to the fragment's onCriticalModelError.
 */
package com.ixlebex.android.features.issues.detail

internal class CostImpactInputErrorHandler(private val fragment: IssueDetailFragment) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) = fragment.onCriticalModelError(t)
}
