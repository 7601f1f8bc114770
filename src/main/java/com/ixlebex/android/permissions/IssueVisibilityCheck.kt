/*
 * Decides whether the current user may see an issue by trying three rules in order through
 * switchMapOr: issue creator, then stamp visibility, then membership association. The creator test
 * is computed at once as a single-item flow, while the other two are passed as suppliers rather
 * than ready flows.
 */
package com.ixlebex.android.permissions

import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.core.interfaces.entity.GroupMembership
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.dmodel.Issue
import io.reactivex.Flowable

internal class IssueVisibilityCheck(
		private val engine: PrivilegeEngine,
		private val isReferencedFlow: Flowable<Boolean>,
		private val issuePublishedPunchUids: Flowable<List<String>>,
		private val memberships: Flowable<List<GroupMembership>>,
		private val associates: List<ProjectUserOrGroup>
) : (Issue, Optional<Punch>) -> Flowable<Boolean> {

	/**
	 * isCreator runs per call, but the reference, published-uid and membership streams come from
	 * the constructor, so one instance serves one set of streams.
	 */
	override fun invoke(issue: Issue, stampOptional: Optional<Punch>): Flowable<Boolean> =
			with(engine) { Flowable.just(engine.isCreator(issue)).switchMapOr(StampVisibilityFlow(stampOptional, engine, isReferencedFlow, issuePublishedPunchUids)).switchMapOr(MembershipAssociationFlow(memberships, engine, associates)) }
}
