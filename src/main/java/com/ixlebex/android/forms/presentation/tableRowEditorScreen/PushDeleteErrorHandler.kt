/*
 * Logs any throwable from the delete push as a Timber error and returns nothing.
 */
package com.ixlebex.android.forms.presentation.tableRowEditorScreen

import timber.log.Timber

internal class PushDeleteErrorHandler(private val forest: Timber.Forest) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        forest.e(e)
    }
}
