/*
 * Logs a throwable at error level through the receiver captured at construction.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import timber.log.Timber

// Bound reference to Timber.Forest::e, used as an error handler.
internal class OnResumeErrorLogger4(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    Timber.Forest::class.java,
    "e",
    "e(Ljava/lang/Throwable;)V",
    0
), Function1<Throwable, Unit> {

    /**
     * The receiver is cast on each call, so a receiver other than Timber.Forest throws
     * ClassCastException only once an error arrives.
     */
    override fun invoke(p1: Throwable) {
        (this.receiver as Timber.Forest).e(p1)
    }
}
