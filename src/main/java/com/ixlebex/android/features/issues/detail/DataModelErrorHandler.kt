/*
 * Sends every data model error to the fragment's onCriticalModelError handling.
 */
package com.ixlebex.android.features.issues.detail

internal class DataModelErrorHandler(private val fragment: IssueDetailFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = fragment.onCriticalModelError(error)
}
