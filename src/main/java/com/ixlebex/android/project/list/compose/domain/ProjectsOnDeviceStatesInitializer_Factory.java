/*
 * Supplies ProjectsOnDeviceStatesInitializer instances to Dagger, built from a project repository,
 * a ProjectOnDeviceState and Preferences. The providers are kept from construction, and each get()
 * call pulls one value from each, in that order, before calling newInstance. create() is the
 * static way to obtain the factory itself.
 */
package com.ixlebex.android.project.list.compose.domain;

import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.android.domain.sync.ProjectOnDeviceState;
import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectsOnDeviceStatesInitializer_Factory implements Factory<ProjectsOnDeviceStatesInitializer> {
    private final Provider<ProjectRepository> projectRepositoryProvider;
    private final Provider<ProjectOnDeviceState> projectOnDeviceStateProvider;
    private final Provider<Preferences> preferencesProvider;

    public ProjectsOnDeviceStatesInitializer_Factory(Provider<ProjectRepository> projectRepositoryProvider, Provider<ProjectOnDeviceState> projectOnDeviceStateProvider, Provider<Preferences> preferencesProvider) {
        this.projectRepositoryProvider = projectRepositoryProvider;
        this.projectOnDeviceStateProvider = projectOnDeviceStateProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public ProjectsOnDeviceStatesInitializer get() {
        // Every call produces a separate initializer. Nothing here caches the result, so repeated
        // calls give distinct objects unless the caller keeps one.
        return newInstance(projectRepositoryProvider.get(), projectOnDeviceStateProvider.get(), preferencesProvider.get());
    }

    public static ProjectsOnDeviceStatesInitializer_Factory create(Provider<ProjectRepository> projectRepositoryProvider, Provider<ProjectOnDeviceState> projectOnDeviceStateProvider, Provider<Preferences> preferencesProvider) {
        return new ProjectsOnDeviceStatesInitializer_Factory(projectRepositoryProvider, projectOnDeviceStateProvider, preferencesProvider);
    }

    /**
     * Takes values that are already resolved, so a caller can build an initializer without any
     * providers.
     */
    public static ProjectsOnDeviceStatesInitializer newInstance(ProjectRepository projectRepository, ProjectOnDeviceState projectOnDeviceState, Preferences preferences) {
        return new ProjectsOnDeviceStatesInitializer(projectRepository, projectOnDeviceState, preferences);
    }
}
