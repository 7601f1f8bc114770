/*
 * A (Throwable) -> Unit that passes each error to e on its receiver, which must be a Timber.Forest
 * or invoke throws ClassCastException.
 */
package com.ixlebex.android.fieldreports.instanceV2

import kotlin.jvm.internal.FunctionReferenceImpl
import timber.log.Timber

private class OnResumeErrorFunction(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    Timber.Forest::class.java,
    "e",
    "e(Ljava/lang/Throwable;)V",
    0
), (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        (this.receiver as Timber.Forest).e(p1)
    }
}
