/*
 * Binds a reaktor, an existing assignee list and an issue, and on each call asks the reaktor to
 * set the given assignees on that issue, returning the reaktor's CompletableSource.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.features.issues.dmodel.Issue
import io.reactivex.CompletableSource

private class SetAssigneesAction(
    private val reaktor: TaskListBatchEditReaktor,
    private val assignees: List<ProjectUserOrGroup>,
    private val issue: Issue
) : (List<ProjectUserOrGroup>) -> CompletableSource {
    override fun invoke(assigneesToSet: List<ProjectUserOrGroup>): CompletableSource {
        return reaktor.setAssignees(assignees, issue, assigneesToSet)
    }
}
