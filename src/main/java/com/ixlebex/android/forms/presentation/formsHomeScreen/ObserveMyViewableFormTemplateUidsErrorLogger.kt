/*
 * Logs errors from observing viewable form template UIDs at error level through the given Timber
 * forest.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import timber.log.Timber

internal class ObserveMyViewableFormTemplateUidsErrorLogger(
    private val receiver: Timber.Forest
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        receiver.e(it)
    }
}
