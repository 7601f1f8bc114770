/*
 * Computes whether a stamp is visible, serving as the second rule in IssueVisibilityCheck.
 */
package com.ixlebex.android.permissions

import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.domain.helpers.Optional
import io.reactivex.Flowable

internal class StampVisibilityFlow(
		private val stampOptional: Optional<Punch>,
		private val engine: PrivilegeEngine,
		private val isReferencedFlow: Flowable<Boolean>,
		private val issuePublishedPunchUids: Flowable<List<String>>) : () -> Flowable<Boolean> {

	override fun invoke(): Flowable<Boolean> {
		// Without a stamp, the reference flow goes through switchMapOr with a supplier that throws
		// PunchNotFoundException.
		if (!stampOptional.isPresent) return with(engine) { isReferencedFlow.switchMapOr(PunchNotFoundFlowableProvider) }

		val stamp = stampOptional.get()

		val stampVisibility = if (engine.isCreator(stamp)) {
			Flowable.just(true)
		} else {
			// Each referenced value switches to true, or to published uids filtered so an
			// unpublished stamp's own uid doesn't count.
			isReferencedFlow.switchMap { referenced ->
				if (referenced) Flowable.just(true) else issuePublishedPunchUids.map(PublishedUidsFilter(stamp))
			}
		}

		return stampVisibility
	}
}
