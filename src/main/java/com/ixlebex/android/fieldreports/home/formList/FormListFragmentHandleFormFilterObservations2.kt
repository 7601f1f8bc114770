/*
 * Error callback: the receiver must be Timber.Forest, otherwise the cast throws; each throwable is
 * logged at error level.
 */
package com.ixlebex.android.fieldreports.home.formList

import timber.log.Timber

internal class FormListFragmentHandleFormFilterObservations2 (
    private val receiver: Any
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) = (receiver as Timber.Forest).e(throwable)
}
