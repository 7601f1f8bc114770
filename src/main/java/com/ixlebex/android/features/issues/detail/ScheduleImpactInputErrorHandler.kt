/*
 * Sends every error from schedule impact input to the fragment's onCriticalModelError.
 */
package com.ixlebex.android.features.issues.detail

internal class ScheduleImpactInputErrorHandler(private val fragment: IssueDetailFragment) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) = fragment.onCriticalModelError(t)
}
