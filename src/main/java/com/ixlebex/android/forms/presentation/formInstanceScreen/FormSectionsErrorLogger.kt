/*
 * Logs each throwable it receives at error level through the injected Timber forest.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import timber.log.Timber

class FormSectionsErrorLogger(
    private val forest: Timber.Forest
) : (@JvmSuppressWildcards Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        forest.e(throwable)
    }
}
