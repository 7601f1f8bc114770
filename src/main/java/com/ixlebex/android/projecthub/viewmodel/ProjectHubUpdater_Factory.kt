/*
 * Supplies ProjectHubUpdater instances: get reads a ProjectType from the stored Provider and
 * builds a new updater on every call.
 */
package com.ixlebex.android.projecthub.viewmodel

import com.ixlebex.pgfoundation.domain.ProjectType
import dagger.internal.Factory
import javax.inject.Provider

class ProjectHubUpdater_Factory(private val projectType: Provider<ProjectType>) : Factory<ProjectHubUpdater> {

    override fun get(): ProjectHubUpdater {
        return newInstance(projectType.get())
    }

    companion object {

        @JvmStatic
        fun create(projectType: Provider<ProjectType>): ProjectHubUpdater_Factory {
            return ProjectHubUpdater_Factory(projectType)
        }

        /**
         * Skips the Provider and builds the updater straight from a ProjectType already in hand.
         */
        @JvmStatic
        fun newInstance(projectType: ProjectType): ProjectHubUpdater {
            return ProjectHubUpdater(projectType)
        }
    }

}
