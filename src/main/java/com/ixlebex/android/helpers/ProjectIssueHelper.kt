/*
 * Maps each emission of the observed project for the injected uid to true when the model is a
 * Build project, and to false otherwise.
 */
package com.ixlebex.android.helpers

import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.pgfoundation.ProjectUid

import io.reactivex.Flowable
import javax.inject.Inject

class ProjectIssueHelper @Inject constructor(
    private val projectRepository: ProjectRepository,
    private val projectFlags: ProjectFlags,
    private val projectUid: ProjectUid
) {

    /**
     * Emits once per upstream project emission, so repeated models give repeated values.
     */
    fun hasNewFilter(): Flowable<Boolean> = projectRepository.observeProjectWithUid(projectUid)
        .map { it is ProjectModel.Build }
}
