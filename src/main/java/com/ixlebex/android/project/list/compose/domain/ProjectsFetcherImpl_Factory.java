/*
 * Produces ProjectsFetcherImpl instances for Dagger from the app mode, network state, project
 * repository and a GlobalSyncExecutor. The four providers are stored at construction and read
 * again on every get() call, so each fetcher is built with the values those providers return at
 * that moment. newInstance bypasses the providers for callers that already hold the dependencies.
 */
package com.ixlebex.android.project.list.compose.domain;

import com.ixlebex.android.domain.environment.AppMode;
import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.android.io.network.NetworkState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectsFetcherImpl_Factory implements Factory<ProjectsFetcherImpl> {
    private final Provider<AppMode> appModeProvider;
    private final Provider<NetworkState> networkStateProvider;
    private final Provider<ProjectRepository> projectRepositoryProvider;
    /**
     * GlobalSyncExecutor comes from this package without an import, unlike the other three
     * dependency types.
     */
    private final Provider<GlobalSyncExecutor> globalSyncExecutorProvider;

    public ProjectsFetcherImpl_Factory(Provider<AppMode> appModeProvider, Provider<NetworkState> networkStateProvider, Provider<ProjectRepository> projectRepositoryProvider, Provider<GlobalSyncExecutor> globalSyncExecutorProvider) {
        this.appModeProvider = appModeProvider;
        this.networkStateProvider = networkStateProvider;
        this.projectRepositoryProvider = projectRepositoryProvider;
        this.globalSyncExecutorProvider = globalSyncExecutorProvider;
    }

    @Override
    public ProjectsFetcherImpl get() {
        // The providers are called left to right, so AppMode is obtained first and
        // GlobalSyncExecutor last.
        return newInstance(appModeProvider.get(), networkStateProvider.get(), projectRepositoryProvider.get(), globalSyncExecutorProvider.get());
    }

    public static ProjectsFetcherImpl_Factory create(Provider<AppMode> appModeProvider, Provider<NetworkState> networkStateProvider, Provider<ProjectRepository> projectRepositoryProvider, Provider<GlobalSyncExecutor> globalSyncExecutorProvider) {
        return new ProjectsFetcherImpl_Factory(appModeProvider, networkStateProvider, projectRepositoryProvider, globalSyncExecutorProvider);
    }

    public static ProjectsFetcherImpl newInstance(AppMode appMode, NetworkState networkState, ProjectRepository projectRepository, GlobalSyncExecutor globalSyncExecutor) {
        return new ProjectsFetcherImpl(appMode, networkState, projectRepository, globalSyncExecutor);
    }
}
