/*
 * Supplier that never returns a flow: invoking it throws PunchNotFoundException synchronously
 * instead of emitting an error.
 */
package com.ixlebex.android.permissions

import com.ixlebex.android.features.issues.detail.PunchNotFoundException
import io.reactivex.Flowable

internal object PunchNotFoundFlowableProvider : () -> Flowable<Boolean> {
	override fun invoke(): Flowable<Boolean> = throw PunchNotFoundException()
}
