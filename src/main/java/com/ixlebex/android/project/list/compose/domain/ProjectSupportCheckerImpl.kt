/*
 * Decides project support by converting the project model with toApp and asking the result whether
 * it is supported in the application context.
 */
package com.ixlebex.android.project.list.compose.domain

import android.content.Context
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.extensions.toApp
import javax.inject.Inject

class ProjectSupportCheckerImpl @Inject constructor(
        @AppContext
        private val context: Context
) : ProjectSupportChecker {

    override fun check(project: ProjectModel): Boolean {
        return project.toApp().isSupported(context)
    }

}
