/*
 * Reports each throwable it is given to Timber as an error entry.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import timber.log.Timber

internal class LoadFormTableErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }
}
