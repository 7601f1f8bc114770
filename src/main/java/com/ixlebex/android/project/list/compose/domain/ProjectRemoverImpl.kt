/*
 * Removes a project by building a deletion intent for it and starting the project delete service
 * with the application context.
 */
package com.ixlebex.android.project.list.compose.domain

import android.content.Context
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.services.ProjectDeleteService
import javax.inject.Inject

class ProjectRemoverImpl @Inject constructor(
        @AppContext
        private val context: Context
) : ProjectRemover {

    override fun remove(project: ProjectModel) {
        val projectDeleteIntent = ProjectDeleteService.deleteProjectIntent(context, project)
        // Returns right after the start request, and the service does the work later.
        context.startService(projectDeleteIntent)
    }

}
