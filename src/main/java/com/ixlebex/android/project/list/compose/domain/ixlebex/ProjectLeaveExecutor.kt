package com.ixlebex.android.project.list.compose.domain.ixlebex

import com.ixlebex.android.domain.model.ProjectModel

import io.reactivex.Observable

/**
 * Given that the project is from the current account and that the user
 * has permission to leave the project, will remove the project by making
 * a network call and, if successful, will delete the project from the device.
 *
 * **Prerequisites**
 *  * Project is from current account.
 *  * User has permission to leave the project.
 *
 * **Results**
 *  * Network call removes project.
 *  * Deletes project from the device upon success.
 *
 * [execute] returns [ProjectLeaveStatus]. When
 * receiving a value other than [ProjectLeaveStatus.IN_PROGRESS]
 * the stream will complete.
 *
 * @see ProjectLeaveStatus.IN_PROGRESS
 */
interface ProjectLeaveExecutor {
    /**
     * ProjectLeaveExecutorImpl emits IN_PROGRESS before the network call. It maps errors to
     * FAILURE, so its stream never ends with an error.
     */
    fun execute(project: ProjectModel.IxleBex): Observable<ProjectLeaveStatus>
}
