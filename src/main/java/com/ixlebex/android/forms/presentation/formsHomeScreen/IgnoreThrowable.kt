/*
 * Handles a Throwable by dropping it, with no logging and no rethrow.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

internal object IgnoreThrowable : (Throwable) -> Unit {

    override fun invoke(it: Throwable) = Unit
}
