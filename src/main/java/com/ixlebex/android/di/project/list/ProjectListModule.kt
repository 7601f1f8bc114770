/*
 * Builds the ProjectListScope bindings for the project list screen, which Anvil merges into
 * ProjectListComponent. Each @Binds maps a domain interface to its Impl. The companion's @Provides
 * functions build two ProjectsObservableProvider instances, one for IxleBex projects and one for
 * Build projects. Each provider combines a repository change stream, a per-project list item state
 * provider, ProjectOnDeviceState and the @DbScheduler scheduler.
 */
package com.ixlebex.android.di.project.list

import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.di.ProjectListScope
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.domain.sync.ProjectOnDeviceState
import com.ixlebex.android.project.list.compose.domain.BinaryDownloadOptionsStorage
import com.ixlebex.android.project.list.compose.domain.BinaryDownloadOptionsStorageImpl
import com.ixlebex.android.project.list.compose.domain.DeviceStorageStatusProvider
import com.ixlebex.android.project.list.compose.domain.DeviceStorageStatusProviderImpl
import com.ixlebex.android.project.list.compose.domain.FiltersCleaner
import com.ixlebex.android.project.list.compose.domain.FiltersCleanerImpl
import com.ixlebex.android.project.list.compose.domain.GlobalSyncExecutor
import com.ixlebex.android.project.list.compose.domain.GlobalSyncExecutorImpl
import com.ixlebex.android.project.list.compose.domain.ProjectDownloadCanceller
import com.ixlebex.android.project.list.compose.domain.ProjectDownloadCancellerImpl
import com.ixlebex.android.project.list.compose.domain.ProjectLicenseSyncExecutor
import com.ixlebex.android.project.list.compose.domain.ProjectLicenseSyncExecutorImpl
import com.ixlebex.android.project.list.compose.domain.ProjectRemover
import com.ixlebex.android.project.list.compose.domain.ProjectRemoverImpl
import com.ixlebex.android.project.list.compose.domain.ProjectSupportChecker
import com.ixlebex.android.project.list.compose.domain.ProjectSupportCheckerImpl
import com.ixlebex.android.project.list.compose.domain.ProjectSyncExecutor
import com.ixlebex.android.project.list.compose.domain.ProjectSyncExecutorImpl
import com.ixlebex.android.project.list.compose.domain.ProjectsFetcher
import com.ixlebex.android.project.list.compose.domain.ProjectsFetcherImpl
import com.ixlebex.android.project.list.compose.domain.ProjectsObservableProvider
import com.ixlebex.android.project.list.compose.domain.UnusableExternalStorageChecker
import com.ixlebex.android.project.list.compose.domain.UnusableExternalStorageCheckerImpl
import com.ixlebex.android.project.list.compose.domain.acc.AccProjectData
import com.ixlebex.android.project.list.compose.domain.acc.AccProjectListItemStateProvider
import com.ixlebex.android.project.list.compose.domain.ixlebex.IxlebexProjectData
import com.ixlebex.android.project.list.compose.domain.ixlebex.IxlebexProjectListItemStateProvider
import com.ixlebex.android.project.list.compose.domain.ixlebex.ProjectLeaveExecutor
import com.ixlebex.android.project.list.compose.domain.ixlebex.ProjectLeaveExecutorImpl
import com.ixlebex.android.project.list.compose.presentation.model.BackgroundServicesInitializer
import com.ixlebex.android.project.list.compose.presentation.model.BackgroundServicesInitializerImpl
import com.squareup.anvil.annotations.ContributesTo
import dagger.Binds
import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler

@Module
@ContributesTo(scope = ProjectListScope::class)
interface ProjectListModule {
    /**
     * None of these bindings adds a scope, so whether an implementation is shared depends on the
     * annotations of its Impl class.
     */
    @Binds
    fun bindsGlobalSyncExecutor(impl: GlobalSyncExecutorImpl): GlobalSyncExecutor

    @Binds
    fun bindProjectRemover(projectRemoverImpl: ProjectRemoverImpl): ProjectRemover

    @Binds
    fun bindBinaryDownloadOptionsStorage(impl: BinaryDownloadOptionsStorageImpl): BinaryDownloadOptionsStorage

    @Binds
    fun bindsDeviceStorageStatusProvider(impl: DeviceStorageStatusProviderImpl): DeviceStorageStatusProvider

    @Binds
    fun bindUnusableStorageChecker(impl: UnusableExternalStorageCheckerImpl): UnusableExternalStorageChecker

    /**
     * Only the parameter and return types define the binding. The name bindProjectCanceller has no
     * effect.
     */
    @Binds
    fun bindProjectCanceller(impl: ProjectDownloadCancellerImpl): ProjectDownloadCanceller

    @Binds
    fun bindProjectSupportChecker(impl: ProjectSupportCheckerImpl): ProjectSupportChecker

    @Binds
    fun bindBackgroundServicesInitializer(impl: BackgroundServicesInitializerImpl): BackgroundServicesInitializer

    @Binds
    fun bindProjectsFetcher(impl: ProjectsFetcherImpl): ProjectsFetcher

    @Binds
    fun bindProjectSyncExecutor(impl: ProjectSyncExecutorImpl): ProjectSyncExecutor

    @Binds
    fun bindLicenseSyncExecutor(impl: ProjectLicenseSyncExecutorImpl): ProjectLicenseSyncExecutor

    @Binds
    fun bindFiltersCleaner(impl: FiltersCleanerImpl): FiltersCleaner

    /**
     * Binding the same interface a second time in this scope or in a parent component would be a
     * duplicate binding and fail compilation.
     */
    @Binds
    fun bindsProjectLeaveExecutor(impl: ProjectLeaveExecutorImpl): ProjectLeaveExecutor

    @Module
    companion object {
        /**
         * There is no scope annotation, so every request builds a new ProjectsObservableProvider.
         * The binding key includes both type arguments. In the mapper, each project is paired with
         * the item state that ixlebexProjectListItemStateProvider returns for it when the mapper
         * runs.
         */
        @Provides
        fun provideIxlebexProvider(
            projectRepository: ProjectRepository,
            ixlebexProjectListItemStateProvider: IxlebexProjectListItemStateProvider,
            projectOnDeviceState: ProjectOnDeviceState,
            @DbScheduler dbScheduler: Scheduler,
        ): ProjectsObservableProvider<ProjectModel.IxleBex, IxlebexProjectData> {
            // Passing a lambda defers the repository call. The stream is created only when
            // ProjectsObservableProvider invokes localProjectsObservableProvider, not when this method runs.
            return ProjectsObservableProvider(
                localProjectsObservableProvider = {
                    projectRepository.observeIxlebexProjectsChanges()
                },
                projectDataMapper = { project ->
                    IxlebexProjectData(
                        project = project,
                        projectListItemState = ixlebexProjectListItemStateProvider.provide(project)
                    )
                },
                projectOnDeviceState = projectOnDeviceState,
                dbScheduler = dbScheduler,
            )
        }

        /**
         * This mirrors the IxleBex provider for ProjectModel.Build via observeAcsProjectsChanges.
         * The differing type arguments make the two bindings distinct keys, so they do not
         * collide.
         */
        @Provides
        fun provideAccProvider(
            projectRepository: ProjectRepository,
            accProjectListItemStateProvider: AccProjectListItemStateProvider,
            projectOnDeviceState: ProjectOnDeviceState,
            @DbScheduler dbScheduler: Scheduler,
        ): ProjectsObservableProvider<ProjectModel.Build, AccProjectData> {
            // The same shape as the IxleBex provider, except that the mapper wraps each Build
            // project in AccProjectData together with the state from
            // accProjectListItemStateProvider.
            return ProjectsObservableProvider(
                localProjectsObservableProvider = {
                    projectRepository.observeAcsProjectsChanges()
                },
                projectDataMapper = { project ->
                    AccProjectData(
                        project = project,
                        projectListItemState = accProjectListItemStateProvider.provide(project),
                    )
                },
                projectOnDeviceState = projectOnDeviceState,
                dbScheduler = dbScheduler,
            )
        }
    }
}
