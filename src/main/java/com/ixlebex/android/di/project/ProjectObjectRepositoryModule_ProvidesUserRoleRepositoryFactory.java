/*
 * Provides a UserRoleRepository by handing a provider-supplied ProjectObjectRepository to
 * ProjectObjectRepositoryModule.INSTANCE. The pattern matches the sibling role and user repository
 * factories: dependencies are resolved lazily, delegated to the module, and the result is
 * null-checked.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.feature.admin.repositories.UserRoleRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectObjectRepositoryModule_ProvidesUserRoleRepositoryFactory implements Factory<UserRoleRepository> {
    private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

    public ProjectObjectRepositoryModule_ProvidesUserRoleRepositoryFactory(Provider<ProjectObjectRepository> provider) {
        this.projectObjectRepositoryProvider = provider;
    }

    /**
     * No state is kept besides the provider, so each call can hand out a different repository if
     * the provider or the module builds new ones.
     */
    public UserRoleRepository get() {
        return providesUserRoleRepository((ProjectObjectRepository) this.projectObjectRepositoryProvider.get());
    }

    public static ProjectObjectRepositoryModule_ProvidesUserRoleRepositoryFactory create(Provider<ProjectObjectRepository> provider) {
        return new ProjectObjectRepositoryModule_ProvidesUserRoleRepositoryFactory(provider);
    }

    /**
     * checkNotNullFromProvides converts a null from the module into an exception.
     */
    public static UserRoleRepository providesUserRoleRepository(ProjectObjectRepository projectObjectRepository) {
        return (UserRoleRepository) Preconditions.checkNotNullFromProvides(ProjectObjectRepositoryModule.INSTANCE.providesUserRoleRepository(projectObjectRepository));
    }
}
