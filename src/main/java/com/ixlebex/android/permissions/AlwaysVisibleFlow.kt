/*
 * Visibility rule that ignores the issue and emits a single true.
 */
package com.ixlebex.android.permissions

import com.ixlebex.android.features.issues.dmodel.Issue
import io.reactivex.Flowable

internal object AlwaysVisibleFlow : (Issue) -> Flowable<Boolean> {
	override fun invoke(issue: Issue) = Flowable.just(true)
}
