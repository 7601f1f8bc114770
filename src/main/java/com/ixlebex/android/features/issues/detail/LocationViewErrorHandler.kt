/*
 * Sends every location view error to the fragment's onAcceptableModelError, not the critical path.
 */
package com.ixlebex.android.features.issues.detail

internal class LocationViewErrorHandler(private val fragment: IssueDetailFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = fragment.onAcceptableModelError(error)
}
