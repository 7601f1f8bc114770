/*
 * Wraps a Timber.Forest receiver as a function that logs each Throwable it receives at error level
 * through its e method.
 */
package com.ixlebex.android.components.issues.filter.fragments

import kotlin.jvm.internal.FunctionReferenceImpl
import timber.log.Timber

internal class StartLocationEventsListener2(
  receiver: Any
) : FunctionReferenceImpl(1, receiver, Timber.Forest::class.java, "e",
    "e(Ljava/lang/Throwable;)V", 0), Function1<Throwable, Unit> {
  override operator fun invoke(e: Throwable) {
    (this.receiver as Timber.Forest).e(e)
  }
}
