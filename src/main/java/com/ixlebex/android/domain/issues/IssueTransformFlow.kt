/*
 * Adapts an upstream flow of optional raw issues into a flow of domain IssueModels. Each collect
 * call subscribes to the upstream with a new IssueTransformCollector, so every upstream value is
 * transformed and forwarded in the collecting coroutine.
 */
package com.ixlebex.android.domain.issues

import com.ixlebex.pgfoundation.feature.issues.models.GGIssueModel
import com.ixlebex.pgfoundation.utility.Optional

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IssueTransformFlow(private val flow: Flow<Optional<GGIssueModel>>,
                         private val repository: IssuesRepository,
                         private val issueUid: String,
                         private val transactionId: String) : Flow<IssueModel> {

    override suspend fun collect(collector: FlowCollector<IssueModel>) = flow.collect(
        IssueTransformCollector(collector, repository, issueUid, transactionId))

}
