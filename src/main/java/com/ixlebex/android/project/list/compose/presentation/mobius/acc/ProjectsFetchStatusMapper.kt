/*
 * Translates each fetcher status into the matching ProjectsFetchStatus and wraps it in a
 * ProjectsFetchStatusChanged action. FetchProjectsMapper applies it to every status a fetch emits.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.project.list.compose.domain.ProjectsFetcher
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action.Processor.ProjectsFetchStatusChanged
import com.ixlebex.android.project.list.compose.presentation.model.ProjectsFetchStatus

internal object ProjectsFetchStatusMapper : Function1<ProjectsFetcher.Status, ProjectsFetchStatusChanged> {
    override fun invoke(it: ProjectsFetcher.Status) = ProjectsFetchStatusChanged(
        when (it) {
            ProjectsFetcher.Status.IN_PROGRESS -> ProjectsFetchStatus.InProgress
            ProjectsFetcher.Status.SUCCESS -> ProjectsFetchStatus.Success
            ProjectsFetcher.Status.FAILURE -> ProjectsFetchStatus.Failure
        }
    )
}
