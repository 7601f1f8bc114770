/*
 * Logs errors from observing the question's value, references and attachments at error level
 * through the injected Timber forest.
 */
package com.ixlebex.android.forms.presentation.formQuestionScreen

import timber.log.Timber

internal class ObserveFormQuestionValueErrorLogger(
    private val timberForest: Timber.Forest
) : (Throwable) -> Unit {
    override fun invoke(observeFormQuestionValueError: Throwable) {
        timberForest.e(observeFormQuestionValueError)
    }
}
