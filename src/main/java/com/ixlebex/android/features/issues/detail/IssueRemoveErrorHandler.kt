/*
 * Logs a verbose debug tag for the delete path, then passes the error to the fragment's
 * critical-model-error handling.
 */
package com.ixlebex.android.features.issues.detail

import timber.log.Timber

internal class IssueRemoveErrorHandler(
    private val fragment: IssueDetailFragment
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.v("DEBUGGING: issueDeletePresenter")
        fragment.onCriticalModelError(error)
    }
}
