/*
 * Decides whether an issue's status may change by chaining, via switchMapOr, the engine's
 * creator-and-unpublished-stamp flow with an issues.update permission supplier, the same shape as
 * the photos check.
 */
package com.ixlebex.android.permissions

import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.dmodel.Issue
import io.reactivex.Flowable

internal class IssueStatusCheck(private val engine: PrivilegeEngine,
                                private val permissionsFlow: Flowable<List<String>>)
	: (Issue, Optional<Punch>) -> Flowable<Boolean> {

	override fun invoke(issue: Issue, stamp: Optional<Punch>) =
		with(engine) { engine.isIssueCreatorAndStampNotPublished(issue, stamp).switchMapOr(IssueStatusUpdatePermission(engine, permissionsFlow)) }
}
