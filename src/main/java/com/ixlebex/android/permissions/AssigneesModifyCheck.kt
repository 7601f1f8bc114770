/*
 * Captures an issue and optional stamp so the assignees rule can run later with no arguments; it
 * returns only the engine's creator-and-unpublished-stamp flow, with no permission-string
 * fallback.
 */
package com.ixlebex.android.permissions

import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.dmodel.Issue
import io.reactivex.Flowable

internal class AssigneesModifyCheck(private val engine: PrivilegeEngine,
                                    private val issue: Issue,
                                    private val stampOptional: Optional<Punch>)
	: () -> Flowable<Boolean> {

	override fun invoke() =
			engine.isIssueCreatorAndStampNotPublished(issue, stampOptional)
}
