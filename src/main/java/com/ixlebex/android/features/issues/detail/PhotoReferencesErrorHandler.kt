package com.ixlebex.android.features.issues.detail

import timber.log.Timber

internal class PhotoReferencesErrorHandler(
    private val fragment: IssueDetailFragment
) : (Throwable) -> Unit {
    /**
     * Any photo-reference failure counts as critical; the verbose log tags which source failed.
     */
    override fun invoke(error: Throwable) {
        Timber.v("DEBUGGING: issuePhotoReferences")
        fragment.onCriticalModelError(error)
    }
}
