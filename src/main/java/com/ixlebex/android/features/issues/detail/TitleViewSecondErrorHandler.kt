/*
 * Sends every error it receives to the fragment's onAcceptableModelError, as TitleViewErrorHandler
 * does.
 */
package com.ixlebex.android.features.issues.detail

internal class TitleViewSecondErrorHandler(private val fragment: IssueDetailFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = fragment.onAcceptableModelError(error)
}
