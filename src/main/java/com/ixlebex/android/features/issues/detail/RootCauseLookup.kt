/*
 * Resolves an issue's root cause model as an observable Optional. With no root cause uid, it emits
 * an empty Optional at once. Otherwise it opens the project context for the data model's project
 * uid and asks that context's task root cause repository for the model with that uid.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.extensions.toOptional
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.TaskRootCauseUid
import com.ixlebex.pgfoundation.feature.issues.models.task.TaskRootCauseModel
import com.ixlebex.pgfoundation.projectContext

import io.reactivex.Observable
import io.reactivex.ObservableSource

class RootCauseLookup(
    private val app: IxleBexApp,
    private val dataModel: IssueDataModel
) : (Issue) -> ObservableSource<out Optional<TaskRootCauseModel>> {

    override fun invoke(pgIssue: Issue): ObservableSource<out Optional<TaskRootCauseModel>> {
        // This early return is what keeps the later !! on rootCauseUid from throwing.
        if (pgIssue.rootCauseUid == null) {
            return Observable.just(Optional.empty())
        }

        // The Optional is computed before Observable.just wraps it, so the repository lookup runs
        // when invoke is called, not when a subscriber arrives.
        return app.pgFoundationContext.projectContext(ProjectUid(
            dataModel.projectUid
        ))
            .objectRepository
            .taskRootCauseRepository
            .rootCauseForUid(TaskRootCauseUid(pgIssue.rootCauseUid!!))
            .single()
            .toOptional()
            .let { Observable.just(it) }
    }

}
