package com.ixlebex.android.sheets

import timber.log.Timber

/**
 * Logs resume errors with Timber.
 */
private class ResumeErrorLogger(private val forest: Timber.Forest): (Throwable) -> Unit {
    /**
     * Logs at error priority with only the throwable, with no separate message.
     */
    override fun invoke(error: Throwable) {
        forest.e(error)
    }
}
