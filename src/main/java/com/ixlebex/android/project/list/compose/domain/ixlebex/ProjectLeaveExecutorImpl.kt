/*
 * Leaves an IxleBex project by asking the service to remove the current user, then clears the
 * project's local data on an HTTP success. It checks whether any PushItem rows reference the
 * project. If any do, it delegates to ProjectRemover; otherwise it deletes only the project's
 * content row in the background. Subscribers see IN_PROGRESS, then exactly one SUCCESS or FAILURE.
 */
package com.ixlebex.android.project.list.compose.domain.ixlebex

import android.content.Context

import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.project.list.compose.domain.ProjectRemover
import com.ixlebex.android.push.PushItem
import com.ixlebex.android.push.PushItemDao
import com.ixlebex.android.services.params.DeleteUserParams
import com.ixlebex.android.services.retrofit.CacahueteService
import com.ixlebex.pgfoundation.UserUid

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ProjectLeaveExecutorImpl @Inject constructor(
    @AppContext private val context: Context,
    private val cacahueteService: CacahueteService,
    private val projectRemover: ProjectRemover,
    private val pushItemDao: PushItemDao,
    private val userUid: UserUid
) : ProjectLeaveExecutor {
    /**
     * No subscribeOn is applied, so the network call and any ProjectRemover work run on whatever
     * scheduler the caller subscribes on.
     */
    override fun execute(project: ProjectModel.IxleBex): Observable<ProjectLeaveStatus> {
        return Observable
            .just(DeleteUserParams(userUid.uidString))
            .flatMap { deleteUserParams ->
                cacahueteService.removeUserFromProject(project.uid, deleteUserParams)
            }
            .map { response ->
                if (response.isSuccessful) {
                    // Counts PushItem rows whose project_uid equals this project's uid. The count
                    // selects between full removal and deleting only the project row.
                    val projectPushItems = CrudMapper(context, PushItem.EMPTY)
                        .count(BasicSelection.`is`("project_uid", project.uid))

                    if (projectPushItems > 0) {
                        projectRemover.remove(project)
                    } else {
                        val projectSelection = BasicSelection.`is`("uid", project.uid)

                        // The delete is fired and not awaited. SUCCESS is emitted before it runs,
                        // and a failure inside it never reaches this stream.
                        Schedulers.io().scheduleDirect {
                            context.getContentResolver().delete(
                                project.toApp().contentUri,
                                projectSelection.query(),
                                projectSelection.args(),
                            )
                        }
                    }
                    ProjectLeaveStatus.SUCCESS
                } else {
                    ProjectLeaveStatus.FAILURE
                }
            }
            .onErrorReturn { ProjectLeaveStatus.FAILURE }
            .startWith(ProjectLeaveStatus.IN_PROGRESS)
    }
}
