/*
 * Sends every error it receives to the fragment's onAcceptableModelError, as
 * LocationViewErrorHandler does.
 */
package com.ixlebex.android.features.issues.detail

internal class LocationViewSecondErrorHandler(private val fragment: IssueDetailFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = fragment.onAcceptableModelError(error)
}
