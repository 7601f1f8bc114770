/*
 * Logs whatever throwable it is given at error level through the injected Timber forest.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import timber.log.Timber

@Suppress("UNUSED_PARAMETER", "ClassNaming")
internal class ReportErrorLogger(
    private val forest: Timber.Forest
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {


        forest.e(error)
    }
}
