/*
 * Rebuilds a domain Issue from a task data state by filling an IssueJson. The issue and project
 * uids come from the data model, and every other field comes from the state, in the constructor's
 * positional order.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.features.issues.json.IssueJson

class IssueFromTaskStateMapper(private val dataModel: IssueDataModel) : (IssueDataModel.TaskState.Data) -> Issue {
    override fun invoke(dataState: IssueDataModel.TaskState.Data): Issue {
        // The arguments are positional, so their order must match IssueJson's constructor. Null
        // cost and time impact flags default to false, and the last two fields are always passed
        // as null.
        return Issue(
            IssueJson(
                dataModel.issueUid,
                dataModel.projectUid,
                dataState.num,
                dataState.title,
                dataState.description,
                dataState.status,
                dataState.createdByEmail,
                dataState.location,
                dataState.isStampBased,
                dataState.userCreatedAt,
                dataState.createdAt,
                dataState.dueDate,
                dataState.startDate,
                dataState.closedAt,
                dataState.hasCostImpact ?: false,
                dataState.costImpact,
                dataState.isArchived,
                dataState.rootCauseUid,
                dataState.hasTimeImpact ?: false,
                dataState.timeImpact,
                dataState.photoUids,
                dataState.listUid,
                dataState.acronym,
                dataState.type,
                null,
                null
            )
        )
    }
}
