/*
 * Error callback that casts its receiver to Timber.Forest and logs the throwable at error level.
 */
package com.ixlebex.android.fieldreports.home.formList

import timber.log.Timber

internal class FormListFragmentHandleMobiusObservations6(
    private val receiver: Any
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) = (receiver as Timber.Forest).e(throwable)
}
