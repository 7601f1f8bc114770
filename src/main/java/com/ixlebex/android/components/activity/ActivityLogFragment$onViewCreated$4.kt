/*
 * Wraps ActivityLogFragment.onErrorTryAgainClicked as a no-argument function: invoke casts the
 * stored receiver to ActivityLogFragment and calls that method on it.
 */
package com.ixlebex.android.components.activity

import kotlin.jvm.internal.FunctionReferenceImpl

/* This is synthetic class generated for function reference 'ActivityLogFragment::onErrorTryAgainClicked'.
 */
internal class `ActivityLogFragment$onViewCreated$4`(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, ActivityLogFragment::class.java, "onErrorTryAgainClicked",
        "onErrorTryAgainClicked()V", 0), Function0<Unit> {
  public override fun invoke() {
    (this.receiver as ActivityLogFragment).onErrorTryAgainClicked()
  }
}
