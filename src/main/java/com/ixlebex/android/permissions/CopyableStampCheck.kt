/*
 * Emits one Boolean, true only for a present, copyable stamp; the issue is ignored, and an empty
 * Optional short-circuits to false before get runs.
 */
package com.ixlebex.android.permissions

import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.dmodel.Issue
import io.reactivex.Flowable

internal object CopyableStampCheck : (Issue, Optional<Punch>) -> Flowable<Boolean> {
	override fun invoke(issue: Issue, stamp: Optional<Punch>) =
			Flowable.just(stamp.isPresent && stamp.get().isCopyable())
}
