/*
 * Logs a failure from loading the form layout section item at error level through the injected
 * Timber forest.
 */
package com.ixlebex.android.forms.presentation.formQuestionScreen

import timber.log.Timber

internal class LoadFormLayoutSectionItemErrorLogger(
    private val timberForest: Timber.Forest
) : (Throwable) -> Unit {
    override fun invoke(loadFormLayoutSectionItemError: Throwable) {
        timberForest.e(loadFormLayoutSectionItemError)
    }
}
