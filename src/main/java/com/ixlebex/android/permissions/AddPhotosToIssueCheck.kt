/*
 * Decides whether photos may be added to an issue by combining, through switchMapOr, the engine's
 * creator-and-unpublished-stamp flow with an issues.update permission supplier.
 */
package com.ixlebex.android.permissions

import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.dmodel.Issue
import io.reactivex.Flowable

internal class AddPhotosToIssueCheck(private val engine: PrivilegeEngine,
                                     private val permissionsFlow: Flowable<List<String>>)
	: (Issue, Optional<Punch>) -> Flowable<Boolean> {

	override fun invoke(issue: Issue, stamp: Optional<Punch>) =
		with(engine) { engine.isIssueCreatorAndStampNotPublished(issue, stamp).switchMapOr(IssuesUpdatePermission(engine, permissionsFlow)) }
}
