/*
 * Wraps Timber.Forest.e(Throwable) so it can be passed wherever a (Throwable) -> Unit is expected.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import kotlin.jvm.internal.FunctionReferenceImpl

import timber.log.Timber

internal class ValidateSectionSubmitAttemptErrorLogger(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    Timber.Forest::class.java,
    "e",
    "e(Ljava/lang/Throwable;)V",
    0
), (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        (receiver as Timber.Forest).e(e)
    }
}
