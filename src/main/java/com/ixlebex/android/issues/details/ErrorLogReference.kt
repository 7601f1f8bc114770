/*
 * Wraps a bound receiver as a one-argument function that logs a throwable through Timber; invoke
 * casts the receiver to Timber.Forest, so any other receiver throws.
 */
package com.ixlebex.android.issues.details

import kotlin.jvm.internal.FunctionReferenceImpl
import timber.log.Timber

// Bound reference to Timber.Forest::e
internal class ErrorLogReference(thisRef: Any?) :
    FunctionReferenceImpl(
        1,
        thisRef,
        Timber.Forest::class.java,
        "e",
        "e(Ljava/lang/Throwable;)V",
        0
    ),
    Function1<Throwable?, Any?> {
    override fun invoke(e: Throwable?) {
        (receiver as Timber.Forest).e(e)
    }
}
