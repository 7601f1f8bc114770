/*
 * Produces CreateProjectHubViewModelFactory objects from two Providers, taking a processor and an
 * updater from them on each get. Each factory therefore wraps whatever instances those Providers
 * return at that moment.
 */
package com.ixlebex.android.projecthub.viewmodel.factories

import com.ixlebex.android.projecthub.viewmodel.ProjectHubProcessor
import com.ixlebex.android.projecthub.viewmodel.ProjectHubUpdater
import dagger.internal.Factory
import javax.inject.Provider

class CreateProjectHubViewModelFactory_Factory(
    private val processor: Provider<ProjectHubProcessor>,
    private val updater: Provider<ProjectHubUpdater>
) : Factory<CreateProjectHubViewModelFactory> {

    override fun get(): CreateProjectHubViewModelFactory {
        return newInstance(processor.get(), updater.get())
    }

    companion object {

        /**
         * Only stores the two Providers; neither is asked for a value until get runs.
         */
        @JvmStatic
        fun create(
            processor: Provider<ProjectHubProcessor>,
            updater: Provider<ProjectHubUpdater>
        ): CreateProjectHubViewModelFactory_Factory {
            return CreateProjectHubViewModelFactory_Factory(processor, updater)
        }

        /**
         * Takes dependencies that are already resolved and calls the constructor directly, with no
         * Provider involved.
         */
        @JvmStatic
        fun newInstance(
            processor: ProjectHubProcessor,
            updater: ProjectHubUpdater
        ): CreateProjectHubViewModelFactory {
            return CreateProjectHubViewModelFactory(processor, updater)
        }
    }

}
