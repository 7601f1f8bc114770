/*
 * Logs a failure from pushing a question answer at error level through the injected Timber forest.
 */
package com.ixlebex.android.forms.presentation.formQuestionScreen

import timber.log.Timber

internal class PushFormQuestionValueErrorLogger(
    private val timberForest: Timber.Forest
) : (Throwable) -> Unit {
    override fun invoke(pushFormQuestionError: Throwable) {
        timberForest.e(pushFormQuestionError)
    }
}
