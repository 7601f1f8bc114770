/*
 * Callable reference to onSupportNavigateUp bound to a receiver. Invoking it casts that receiver
 * to PhotoDetailActivity, so any other receiver type throws ClassCastException.
 */
package com.ixlebex.android.activities

import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnSupportNavigateUpReference(receiver: Any) : FunctionReferenceImpl(0, receiver, PhotoDetailActivity::class.java, "onSupportNavigateUp", "onSupportNavigateUp()Z", 0), () -> Boolean {
    override fun invoke() = (receiver as PhotoDetailActivity).onSupportNavigateUp()
}
