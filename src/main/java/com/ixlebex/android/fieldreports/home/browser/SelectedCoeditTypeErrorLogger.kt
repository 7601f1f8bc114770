package com.ixlebex.android.fieldreports.home.browser

import timber.log.Timber

internal class SelectedCoeditTypeErrorLogger(
        private val forest: Timber.Forest
) : (Throwable) -> Unit {
    /**
     * Logs a stream error at error level. The error itself still propagates.
     */
    override fun invoke(e: Throwable) {
        forest.e(e)
    }
}
